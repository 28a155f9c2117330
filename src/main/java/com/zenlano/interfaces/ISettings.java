/*
 * Names the keys of application settings as string constants and declares how they are read and
 * written. Each name-based getter and setter takes a key string together with a SettingType, which
 * picks the group of settings the key belongs to. Two other overloads address a value by account
 * id instead. The typed getters differ from getValue only in their declared return type.
 */
package com.zenlano.interfaces;

public interface ISettings {
    public static final String APP_CRASHED_SETTING = "PointCareCrashed";
    public static final String DB_CORRUPTION_SETTING = "DBCorrupted";
    public static final String PW_FORCE_CHANGE = "pwForceChange";
    public static final String LAST_WTF_ERROR_SETTING = "TF_ERROR";

    /**
     * Keys for the password rules: a minimum length and minimum counts of numeric, upper-case and
     * lower-case characters. The complex-character key sits further down, in the lockout group.
     */
    public static final String CPA_MIN_LENGTH = "MinimumCharacterRequirements";
    public static final String CPA_MIN_NUMERIC = "MinNumericChars";
    public static final String CPA_MIN_UPPER_ALPHA = "MinUpperAlphaChars";
    public static final String CPA_MIN_LOWER_ALPHA = "MinLowerAlphaChars";
    public static final String CPA_LOCKOUT = "LockoutFeature";
    public static final String CPA_FAILED_ALLOWED = "AttemptsBeforeLockout";

    /**
     * The lockout keys hold both policy and running state. Policy is the duration, given in
     * minutes by its key text, and the wipe-on-lockout flag. Running state is the lockout time and
     * the current count of invalid attempts.
     */
    public static final String CPA_LOCKOUT_DURATION = "LockoutRestrictionInMinutes";
    public static final String CPA_LOCKOUT_EPOCH_TIME = "LockoutTime";
    public static final String CPA_CURRENT_INVALID_ATTEMPTS = "CurrentInvalidAttempts";
    public static final String CPA_WIPE_DATA_ON_LOCKOUT = "LockoutWipeData";
    public static final String CPA_MIN_COMPLEX = "ComplexCharacterRequirements";
    public static final String USER_AUTHENTICATION_TOKEN = "UserAuthenticationToken";

    public static final String AGENT_HAS_PIN_SET = "AgentHasPinSet";

    public static final String RTC_DISCREPANCIES = "RTCDiscrepancies";

    public static final String FDB_CDN = "FdbCdn";
    public static final String EVV = "EVV";

    public static final String FCM = "FCM";
    public static final String FCM_TOKEN = "FCMToken";
    public static final String MEDALOGIX_ENABLED = "EnableMedalogixFeatureSet";
    public static final String ALLOW_OVERLAPPING_TIME_FOR_VISITS_AND_NVA = "AllowOverlappingTimeForVisitsandNva";
    public static final String ENABLE_MED_KITS = "EnableMedKits";
    public static final String ENABLE_NEW_PATIENT_CAREPLAN = "DisplayEnablePatientCenteredCarePlanBranchSetting";

    //IDP Values
    public static final String AGENT_CONVERTED_IDP = "AgentConvertedIDP";
    public static final String GLOBAL_ENABLED_IDP = "GlobalIDPAuthenticationForPointCare";

    /**
     * Device check-in keys: an enable switch, a minimum allowed interval and the interval itself
     * (both in hours by their key text), and the last check-in.
     */
    public static final String CONFIG_ENABLE_DEVICE_CHECKIN_FEATURE = "ConfigEnableMobileManagerMenuInHCHB";
    public static final String CONFIG_MIN_ALLOWABLE_CHECKIN_INTERVAL = "ConfigMinAllowableMobileDeviceCheckInIntervalHours";
    public static final String CONFIG_CHECK_IN_INTERVAL = "ConfigMobileDeviceCheckInIntervalHours";
    public static final String CONFIG_LAST_CHECK_IN = "ConfigLastCheckIn";

    public static final String ALL_ADMISSION_ALERTS = "AllAdmissionAlerts";
    public static final String ALL_REFERRAL_ALERTS = "AllReferralAlerts";
    public static final String NEW_ADMISSION_ALERTS = "NewAdmissionAlerts";
    public static final String NEW_REFERRAL_ALERTS = "NewReferralAlerts";
    public static final String VISIT_SCHEDULED_ALERTS = "VisitScheduledAlerts";
    public static final String NONADMIT_ALERTS = "NonAdmitAlerts";

    /**
     * Passed alongside every key by the name-based getters and setters. The account-id overloads
     * of getValue and setValue take no SettingType at all.
     */
    public enum SettingType { ENV, DB, CONFIG, CONFIGPERACCOUNT, TRIGGER, FCM };

    void setAccount(String appname, String userName, int accountId);
    String getEnvTableName();
    int getValueAsInt(String name, SettingType settingType);
    long getValueAsLong(String name, SettingType settingType);
    String getValue(int accountId, String name);
    String getValue(String name, SettingType settingType);
    double getValueAsDouble(String name, SettingType settingType);
    boolean getValueAsBoolean(String name, SettingType settingType);
    void setValue(String name, String value, SettingType settingType);
    /**
     * Same as the three-argument form, plus the overwriteIfNull flag.
     */
    void setValue(String name, String value, SettingType settingType, boolean overwriteIfNull);
    /**
     * Addresses a value by account id, a one-character scope and a user id rather than by
     * SettingType. It is the write-side counterpart of getValue(int, String).
     */
    void setValue(int accountId, char scope, int userId, String name, String value);
    void refreshSettings();
    void moveSettingsToUser();
    void reloadSettings();
}
