/*
 * Declares the application's settings as enum constants, each carrying a storage key, a default
 * string and a SettingType, and routes every read and write through the ISettings object fetched
 * from BusinessApplication at call time. getValue and setValue pass the constant's key and type
 * straight through. The boolean getter converts the string from getValue, while the int, long and
 * double getters leave conversion to ISettings. One static listener set is shared by all
 * constants; reloadSettings first makes ISettings reload and then notifies each listener, so
 * listeners read reloaded values.
 */
package com.zenlano.pc.business;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISettings.SettingType;
import com.zenlano.interfaces.ISettingsChangedListener;
import com.zenlano.interfaces.ISettingsEnum;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The application's settings: each constant has the name it is stored under, its default and
 * where it is kept (this device, the signed-in account, the database, or the server's
 * environment, which is read only). Values are read and written through the application's
 * ISettings; a setting with no stored value reads as its default.
 */
public enum Settings implements ISettingsEnum
{
    // This device (shared config)
    ACCOUNT_ID("accountID", null, SettingType.CONFIG),
    /**
     * The three array settings default to an empty string while their single-value counterparts
     * default to null, so code reading DefaultValue has to handle both cases.
     */
    ACCOUNT_ID_ARRAY("accountIDArray", "", SettingType.CONFIG),
    /**
     * Some keys come from ISettings constants, which other code can also use to reach the same
     * stored value; the rest are literals known only to this enum.
     */
    APP_CRASHED(ISettings.APP_CRASHED_SETTING, "0", SettingType.CONFIG),
    /**
     * This device-level check-in setting is separate from the ENV CHECKIN_INTERVAL entry, whose
     * default is 24; the two have different keys and types, so writing one never changes the
     * other.
     */
    CONFIG_CHECKIN_INTERVAL(ISettings.CONFIG_CHECK_IN_INTERVAL, null, SettingType.CONFIG),
    CONFIG_ENABLE_DEVICE_CHECKIN_FEATURE(ISettings.CONFIG_ENABLE_DEVICE_CHECKIN_FEATURE, null, SettingType.CONFIG),
    CONFIG_LAST_CHECK_IN(ISettings.CONFIG_LAST_CHECK_IN, null, SettingType.CONFIG),
    CONFIG_MIN_ALLOWABLE_CHECKIN_INTERVAL(ISettings.CONFIG_MIN_ALLOWABLE_CHECKIN_INTERVAL, null, SettingType.CONFIG),
    DB_CORRUPTED(ISettings.DB_CORRUPTION_SETTING, "N", SettingType.CONFIG),
    DB_VALET_LATEST_VERSION("valetLatestVersion", null, SettingType.CONFIG),
    FALCON_SERVER("falconServer", null, SettingType.CONFIG),
    GLOBAL_ENABLED_IDP(ISettings.GLOBAL_ENABLED_IDP, "N", SettingType.CONFIG),
    LAST_ACCOUNTID("lastAccountID", null, SettingType.CONFIG),
    LAST_PROGRAMVERSION("lastProgramVersion", null, SettingType.CONFIG),
    LAST_SERVER("lastServer", null, SettingType.CONFIG),
    LAST_USERNAME("lastUsername", null, SettingType.CONFIG),
    LOGGING_KEY("loggingKey", null, SettingType.CONFIG),
    /**
     * The key "server" differs from the constant's name; lookups always use Name, so renaming a
     * key string would stop reads from finding values saved under the old key.
     */
    SERVER_CODE("server", null, SettingType.CONFIG),
    SERVER_CODE_ARRAY("serverArray", "", SettingType.CONFIG),
    /**
     * The default here is "Y", not "N", unlike DB_CORRUPTED above.
     */
    SHUTDOWN_SUCCESS("ShutdownSuccess", "Y", SettingType.CONFIG),
    USERNAME("username", null, SettingType.CONFIG),
    USERNAME_ARRAY("usernameArray", "", SettingType.CONFIG),

    // The signed-in account (its own config)
    AGENT_CONVERTED_IDP(ISettings.AGENT_CONVERTED_IDP, "N", SettingType.CONFIGPERACCOUNT),
    AGENT_HAS_PIN_SET(ISettings.AGENT_HAS_PIN_SET, "N", SettingType.CONFIGPERACCOUNT),
    CPA_FAILED_ALLOWED(ISettings.CPA_FAILED_ALLOWED, null, SettingType.CONFIGPERACCOUNT),
    CPA_LAST_SYNC_OR_RENEW_TIME("LastSyncOrRenewTime", null, SettingType.CONFIGPERACCOUNT),
    CPA_LOCKOUT(ISettings.CPA_LOCKOUT, null, SettingType.CONFIGPERACCOUNT),
    CPA_LOCKOUT_DURATION(ISettings.CPA_LOCKOUT_DURATION, null, SettingType.CONFIGPERACCOUNT),
    CPA_MIN_COMPLEX(ISettings.CPA_MIN_COMPLEX, null, SettingType.CONFIGPERACCOUNT),
    CPA_MIN_LENGTH(ISettings.CPA_MIN_LENGTH, null, SettingType.CONFIGPERACCOUNT),
    CPA_MIN_LOWER_ALPHA(ISettings.CPA_MIN_LOWER_ALPHA, null, SettingType.CONFIGPERACCOUNT),
    CPA_MIN_NUMERIC_CHARS(ISettings.CPA_MIN_NUMERIC, null, SettingType.CONFIGPERACCOUNT),
    CPA_MIN_UPPER_ALPHA(ISettings.CPA_MIN_UPPER_ALPHA, null, SettingType.CONFIGPERACCOUNT),
    /**
     * This per-account key is distinct from the ENV WIPE_APPLICATION_DATA_AFTER_INACTIVITY entry,
     * although both default to "0".
     */
    CPA_WIPE_APPLICATION_DATA_AFTER_INACTIVITY("WipeApplicationDataAfterInactivity", "0", SettingType.CONFIGPERACCOUNT),
    CPA_WIPE_DATA_ON_LOCKOUT(ISettings.CPA_WIPE_DATA_ON_LOCKOUT, null, SettingType.CONFIGPERACCOUNT),
    HAS_UNSYNCED("HasUnsynced", "N", SettingType.CONFIGPERACCOUNT),
    SCREEN_DENSITY("ScreenDensity", null, SettingType.CONFIGPERACCOUNT),
    SCREEN_DENSITY_CHANGED("ScreenDensityChanged", "N", SettingType.CONFIGPERACCOUNT),
    SCREEN_DENSITY_DEFAULT("ScreenDensityDefault", null, SettingType.CONFIGPERACCOUNT),

    // The database (DBVariables)
    CALENDAR_VALIDATION("CalendarValidation", null, SettingType.DB),
    DB_LASTFULLREFRESHDATE("LastFullRefreshDate", null, SettingType.DB),
    DB_LASTRENEWDATE("LastRenewDate", null, SettingType.DB),
    DB_LAST_SCHEDULED_SELECTIVE_REFRESH_DATE("LastScheduledSelectiveRefreshDate", null, SettingType.DB),
    DB_RENEWFAILURE("RenewFailure", null, SettingType.DB),
    DB_TIME_ZONE("TimeZone", null, SettingType.DB),
    LAST_FORCE_DBREFRESH_EFFECTIVE_DATE("LastForceDBRefreshEffectiveDate", null, SettingType.DB),
    RECOVERYCCSVID("RecoveryCCSVID", null, SettingType.DB),

    // The server's environment (PCEnvironment), read only
    ACCEPTDAYSINADVANCE("ACCEPTDAYSINADVANCE", "0", SettingType.ENV),
    CAPTUREVISITTIMESECONDS("CAPTUREVISITTIMESECONDS", null, SettingType.ENV),
    CAREPLAN_ENABLED("CAREPLAN_ENABLED", null, SettingType.ENV),
    CHECKIN_INTERVAL("CHECKIN_INTERVAL", "24", SettingType.ENV),
    COLLECTDRIVETIMES("COLLECTDRIVETIMES", null, SettingType.ENV),
    DEFAULTTOFORMULARYONLYINSUPPLYREQUISITIONS("DEFAULTTOFORMULARYONLYINSUPPLYREQUISITIONS", null, SettingType.ENV),
    DEFAULTTOSENDORDERTOFACILITY("DEFAULTTOSENDORDERTOFACILITY", null, SettingType.ENV),
    DISABLEENTITLEMENTFORMONSOCRECERT("DISABLEENTITLEMENTFORMONSOCRECERT", null, SettingType.ENV),
    DISABLEREQUIREDVACCINATIONHISTORYHH("DISABLEREQUIREDVACCINATIONHISTORYHH", null, SettingType.ENV),
    DISABLE_ELECTRONIC_SIGNATURE_FORMS_FOR_INCOMPLETE_AND_LATE_VISITS("DISABLE_ELECTRONIC_SIGNATURE_FORMS_FOR_INCOMPLETE_AND_LATE_VISITS", null, SettingType.ENV),
    DISABLE_GOOGLE_NOW("DISABLE_GOOGLE_NOW", null, SettingType.ENV),
    DISABLE_LUPA_MESSAGE("DISABLE_LUPA_MESSAGE", null, SettingType.ENV),
    ELIMINATE0WKFROMFREQUENCY("ELIMINATE0WKFROMFREQUENCY", null, SettingType.ENV),
    ENABLEATTACHMENTS("ENABLEATTACHMENTS", null, SettingType.ENV),
    ENABLECALENDARVALIDATIONS("ENABLECALENDARVALIDATIONS", null, SettingType.ENV),
    ENABLEELECTRONICSIGNATUREFORMSFORHOMEHEALTH("ENABLEELECTRONICSIGNATUREFORMSFORHOMEHEALTH", null, SettingType.ENV),
    ENABLEELECTRONICSIGNATUREFORMSFORHOSPICE("ENABLEELECTRONICSIGNATUREFORMSFORHOSPICE", null, SettingType.ENV),
    ENABLEELECTRONICSIGNATUREFORMSFORPRIVATEDUTY("ENABLEELECTRONICSIGNATUREFORMSFORPRIVATEDUTY", null, SettingType.ENV),
    ENABLEGPSINPOINTCAREFORWORKERADDRESSES("ENABLEGPSINPOINTCAREFORWORKERADDRESSES", null, SettingType.ENV),
    ENABLEHIGHRISKOPTIONONMEDS("ENABLEHIGHRISKOPTIONONMEDS", null, SettingType.ENV),
    /**
     * Mixed-case keys like this one are passed to ISettings exactly as written, because Name is
     * used unchanged for every lookup.
     */
    EnableQIReportingInTheFeaturesSectionOfPointCare_HomeHealth("EnableQIReportingInTheFeaturesSectionOfPointCare_HomeHealth", null, SettingType.ENV),
    EnableQIReportingInTheFeaturesSectionOfPointcare_PrivateDuty("EnableQIReportingInTheFeaturesSectionOfPointcare_PrivateDuty", null, SettingType.ENV),
    ENABLETHERAPYREASSESSMENT("ENABLETHERAPYREASSESSMENT", null, SettingType.ENV),
    ENABLETHERAPYREASSESSMENT2015("ENABLETHERAPYREASSESSMENT2015", null, SettingType.ENV),
    ENABLEWORKERDASHBOARD("ENABLEWORKERDASHBOARD", null, SettingType.ENV),
    /**
     * This ENV entry defaults to "N", while the device-level CONFIG_ENABLE_DEVICE_CHECKIN_FEATURE
     * has a null default; they are separate settings with separate storage.
     */
    ENABLE_DEVICE_CHECKIN_FEATURE("ENABLE_DEVICE_CHECKIN_FEATURE", "N", SettingType.ENV),
    ENABLE_HAZARDOUS_DRUG_WARNINGS("ENABLE_HAZARDOUS_DRUG_WARNINGS", null, SettingType.ENV),
    ENABLE_ING_PARTIAL_COMPLETE("ENABLE_ING_PARTIAL_COMPLETE", null, SettingType.ENV),
    ENABLE_MEDICATION_SETUP("ENABLE_MEDICATION_SETUP", null, SettingType.ENV),
    ENABLE_MED_KITS(ISettings.ENABLE_MED_KITS, null, SettingType.ENV),
    ENABLE_MVVM_SUPPLIES("ENABLE_MVVM_SUPPLIES", null, SettingType.ENV),
    ENABLE_MVVM_VITAL_SIGNS("ENABLE_MVVM_VITAL_SIGNS", null, SettingType.ENV),
    ENABLE_NEW_PATIENT_CAREPLAN(ISettings.ENABLE_NEW_PATIENT_CAREPLAN, null, SettingType.ENV),
    ENABLE_PRN_FREQUENCY_CALC_FOR_HOSPICE("ENABLE_PRN_FREQUENCY_CALC_FOR_HOSPICE", null, SettingType.ENV),
    ENABLE_SWIFT_INTEGRATION("ENABLE_SWIFT_INTEGRATION", null, SettingType.ENV),
    EncountersAndQIReportingForAllLevelsOfCareStartDate_Hospice("EncountersAndQIReportingForAllLevelsOfCareStartDate_Hospice", "12/31/9999", SettingType.ENV),
    ENFORCE_SQLITE_CHECK_CONSTRAINTS("ENFORCE_SQLITE_CHECK_CONSTRAINTS", null, SettingType.ENV),
    FORCE_DBREFRESH_EFFECTIVE_DATE("FORCE_DBREFRESH_EFFECTIVE_DATE", null, SettingType.ENV),
    FORCE_DBSELECTIVE_REFRESH_INTERVAL("FORCE_DBSELECTIVE_REFRESH_INTERVAL", null, SettingType.ENV),
    FORCE_DB_SELECTIVE_REFRESH("FORCE_DB_SELECTIVE_REFRESH", null, SettingType.ENV),
    FREQUENCY0WKREPLACEMENT("FREQUENCY0WKREPLACEMENT", "", SettingType.ENV),
    INCLUDENONPAYABLETIMEINPAYROLL("INCLUDENONPAYABLETIMEINPAYROLL", null, SettingType.ENV),
    INCLUDEONLYBILLABLEINFREQUENCY("INCLUDEONLYBILLABLEINFREQUENCY", null, SettingType.ENV),
    LEVEL1WARNINGVALUEFORTHERAPYVISITS("LEVEL1WARNINGVALUEFORTHERAPYVISITS", null, SettingType.ENV),
    LEVEL2WARNINGVALUEFORTHERAPYVISITS("LEVEL2WARNINGVALUEFORTHERAPYVISITS", null, SettingType.ENV),
    LEVEL3WARNINGVALUEFORTHERAPYVISITS("LEVEL3WARNINGVALUEFORTHERAPYVISITS", null, SettingType.ENV),
    LEVEL4WARNINGVALUEFORTHERAPYVISITS("LEVEL4WARNINGVALUEFORTHERAPYVISITS", null, SettingType.ENV),
    /**
     * This ENV entry defaults to "1", while CONFIG_MIN_ALLOWABLE_CHECKIN_INTERVAL has a null
     * default.
     */
    MIN_ALLOWABLE_CHECKIN_INTERVAL("MIN_ALLOWABLE_CHECKIN_INTERVAL", "1", SettingType.ENV),
    PAYROLLCOLLECTMILEAGE("PAYROLLCOLLECTMILEAGE", null, SettingType.ENV),
    PCDISABLESOFTSTOP("PCDISABLESOFTSTOP", null, SettingType.ENV),
    RECOVERY_ENABLE("RECOVERY_ENABLE", "Y", SettingType.ENV),
    SAVE_DBBACKUP_TO_INTERNAL_STORAGE("SAVE_DBBACKUP_TO_INTERNAL_STORAGE", null, SettingType.ENV),
    SCHEDULED_SELECTIVE_REFRESH_TABLES("SCHEDULED_SELECTIVE_REFRESH_TABLES", null, SettingType.ENV),
    SWIFT_CERTIFICATE_ISSUER_DN("SWIFT_CERTIFICATE_ISSUER_DN", null, SettingType.ENV),
    SWIFT_CERTIFICATE_ISSUER_DN_SECONDARY("SWIFT_CERTIFICATE_ISSUER_DN_SECONDARY", null, SettingType.ENV),
    SWIFT_CERTIFICATE_SERIAL_NUMBER("SWIFT_CERTIFICATE_SERIAL_NUMBER", null, SettingType.ENV),
    SWIFT_CERTIFICATE_SERIAL_NUMBER_SECONDARY("SWIFT_CERTIFICATE_SERIAL_NUMBER_SECONDARY", null, SettingType.ENV),
    SWIFT_CERTIFICATE_SUBJECT_DN("SWIFT_CERTIFICATE_SUBJECT_DN", null, SettingType.ENV),
    SWIFT_CERTIFICATE_SUBJECT_DN_SECONDARY("SWIFT_CERTIFICATE_SUBJECT_DN_SECONDARY", null, SettingType.ENV),
    SWIFT_CLASS_NAME_FOR_LAUNCH("SWIFT_CLASS_NAME_FOR_LAUNCH", null, SettingType.ENV),
    SWIFT_CLASS_NAME_FOR_LAUNCH_SECONDARY("SWIFT_CLASS_NAME_FOR_LAUNCH_SECONDARY", null, SettingType.ENV),
    SWIFT_LAUNCH_ACTION_NAME("SWIFT_LAUNCH_ACTION_NAME", null, SettingType.ENV),
    SWIFT_LAUNCH_ACTION_NAME_SECONDARY("SWIFT_LAUNCH_ACTION_NAME_SECONDARY", null, SettingType.ENV),
    SWIFT_PACKAGE_NAME_FOR_LAUNCH("SWIFT_PACKAGE_NAME_FOR_LAUNCH", null, SettingType.ENV),
    SWIFT_PACKAGE_NAME_FOR_LAUNCH_SECONDARY("SWIFT_PACKAGE_NAME_FOR_LAUNCH_SECONDARY", null, SettingType.ENV),
    THERAPYVISITSHIGHJUSTIFICATIONREQUIRED("THERAPYVISITSHIGHJUSTIFICATIONREQUIRED", null, SettingType.ENV),
    THIRD_PARTY_DEVICE_TRACKING("THIRD_PARTY_DEVICE_TRACKING", null, SettingType.ENV),
    TIMEOUT_INACTIVITY_DURATION("TIMEOUT_INACTIVITY_DURATION", "30", SettingType.ENV),
    /**
     * The USR_PWD_ entries are ENV settings with concrete defaults, such as 5 failed attempts and
     * a minimum length of 8; the CPA_ entries with matching purposes are per-account, use their
     * own keys and default to null.
     */
    USR_PWD_FAILED_ALLOWED("USR_PWD_FAILED_ALLOWED", "5", SettingType.ENV),
    USR_PWD_LOCKOUT("USR_PWD_LOCKOUT", "Y", SettingType.ENV),
    USR_PWD_LOCKOUT_DURATION("USR_PWD_LOCKOUT_DURATION", "15", SettingType.ENV),
    USR_PWD_LOWER_ALPHA_CHARS("USR_PWD_LOWER_ALPHA_CHARS", "1", SettingType.ENV),
    USR_PWD_MIN_COMPLEX("USR_PWD_MIN_COMPLEX", "0", SettingType.ENV),
    USR_PWD_MIN_LENGTH("USR_PWD_MIN_LENGTH", "8", SettingType.ENV),
    USR_PWD_NUMERIC_CHARS("USR_PWD_NUMERIC_CHARS", "1", SettingType.ENV),
    USR_PWD_UPPER_ALPHA_CHARS("USR_PWD_UPPER_ALPHA_CHARS", "1", SettingType.ENV),
    USR_PWD_WIPE_DATA_ON_LOCKOUT("USR_PWD_WIPE_DATA_ON_LOCKOUT", "N", SettingType.ENV),
    VALET_CLEARFALCONHOSTCACHE("ValetClearFalconHostCache", "N", SettingType.ENV),
    VISITCOMPLETION_REQUIRED("VISITCOMPLETION_REQUIRED", "Y", SettingType.ENV),
    WIPE_APPLICATION_DATA_AFTER_INACTIVITY("WIPE_APPLICATION_DATA_AFTER_INACTIVITY", "0", SettingType.ENV),
    WOUND_IMAGE_ENABLED("WOUND_IMAGE_ENABLED", null, SettingType.ENV);

    /**
     * The storage key handed to every ISettings call for this constant.
     */
    public final String Name;
    /**
     * The default held by the constant; none of the methods shown pass it to ISettings.
     */
    public final String DefaultValue;
    /**
     * Chooses the store ISettings reads from and writes to for this key.
     */
    public final SettingType Type;

    /**
     * Static, so it is shared by every constant. Adding a listener that is already present has no
     * effect. Iteration runs over a snapshot, so a listener added or removed during a notification
     * pass does not disturb that pass.
     */
    private static final Set<ISettingsChangedListener> _listeners = new CopyOnWriteArraySet<>();

    /**
     * Runs once per constant during class initialization; all three fields are final, so a
     * constant's key, default and type never change afterwards.
     */
    Settings(String name, String defaultValue, SettingType type)
    {
        Name = name;
        DefaultValue = defaultValue;
        Type = type;
    }

    private static ISettings settings()
    {
        // Resolved again on every call instead of cached, so each read or write uses whatever
        // settings object the application returns at that moment; the chained call fails if
        // getApplication() returns null.
        return BusinessApplication.getApplication().getSettings();
    }

    @Override
    public String getValue()
    {
        return settings().getValue(Name, Type);
    }

    @Override
    public void setValue(String value)
    {
        settings().setValue(Name, value, Type);
    }

    @Override
    public boolean getValueAsBoolean()
    {
        // The boolean path goes through the string value and Utilities.toBoolean, while the
        // numeric getters below leave parsing to ISettings; a change to one path does not affect
        // the other.
        return Utilities.toBoolean(getValue());
    }

    @Override
    public int getValueAsInt()
    {
        // Parsing, and what comes back when there is no value or the value is not a number, are
        // decided by ISettings.getValueAsInt.
        return settings().getValueAsInt(Name, Type);
    }

    @Override
    public long getValueAsLong()
    {
        // Same delegation as getValueAsInt, through ISettings.getValueAsLong.
        return settings().getValueAsLong(Name, Type);
    }

    @Override
    public double getValueAsDouble()
    {
        // Same delegation as getValueAsInt, through ISettings.getValueAsDouble.
        return settings().getValueAsDouble(Name, Type);
    }

    public static void addListener(ISettingsChangedListener listener)
    {
        // Set semantics mean a listener registered twice is still notified only once per reload.
        _listeners.add(listener);
    }

    /**
     * Drops the cached values, so the next read loads them again, and tells the listeners.
     */
    public static void reloadSettings()
    {
        // Reloading comes before notification so that any listener reading a setting inside
        // onSettingsChanged gets the reloaded value and not the old cached one.
        settings().reloadSettings();
        // Listeners are called one at a time on the caller's thread, and an exception from one of
        // them ends the loop before the rest are called.
        for (ISettingsChangedListener listener : _listeners)
            listener.onSettingsChanged();
    }
}
