/*
 * Tests PasswordPolicyBase's lockout counting and password rules against MemorySettings, an
 * in-memory ISettings that keeps values by setting type and name. lockoutAfterThree fills
 * per-account settings: lockout on, three failed attempts allowed, 20 minutes of lockout, and
 * wiping on lockout on or off. Each test builds a policy over such settings and drives it with
 * logInvalidAttempts, isInLockedMode or isPasswordCompliant. The policy reads the settings object
 * again after construction, so a value the test changes later, such as the lockout time, takes
 * effect at once.
 */
package com.zenlano.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.business.PasswordPolicyBase.LockoutAction;
import com.zenlano.interfaces.ISettings;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class PasswordPolicyBaseTest
{
    /** Settings kept in memory, by scope and name. */
    private static final class MemorySettings implements ISettings
    {
        /**
         * Keys join the type and the name with "/", so one name under two setting types holds two
         * separate values.
         */
        final Map<String, String> values = new HashMap<>();

        private static String key(String name, SettingType type) { return type + "/" + name; }
        @Override public void setAccount(String appname, String userName, int accountId) { }
        @Override public String getEnvTableName() { return null; }
        /**
         * A missing value reads as 0; a value that is not a whole number throws
         * NumberFormatException.
         */
        @Override public int getValueAsInt(String name, SettingType type) { String v = getValue(name, type); return v == null ? 0 : Integer.parseInt(v); }
        @Override public long getValueAsLong(String name, SettingType type) { String v = getValue(name, type); return v == null ? 0 : Long.parseLong(v); }
        @Override public String getValue(int accountId, String name) { return null; }
        @Override public String getValue(String name, SettingType type) { return values.get(key(name, type)); }
        /**
         * Reads through getValueAsLong, so only whole numbers can be read as doubles here.
         */
        @Override public double getValueAsDouble(String name, SettingType type) { return getValueAsLong(name, type); }
        /**
         * Only the exact string "1" is true; "0", null or any other text is false.
         */
        @Override public boolean getValueAsBoolean(String name, SettingType type) { return "1".equals(getValue(name, type)); }
        @Override public void setValue(String name, String value, SettingType type) { values.put(key(name, type), value); }
        /**
         * overwriteIfNull is ignored, so a null value is stored as null and reads back as missing.
         */
        @Override public void setValue(String name, String value, SettingType type, boolean overwriteIfNull) { setValue(name, value, type); }
        @Override public void setValue(int accountId, char scope, int userId, String name, String value) { }
        @Override public void refreshSettings() { }
        @Override public void moveSettingsToUser() { }
        @Override public void reloadSettings() { }
    }

    /**
     * Every value is stored as a string under CONFIGPERACCOUNT, the scope the policy reads.
     */
    private static MemorySettings lockoutAfterThree(boolean wipe)
    {
        MemorySettings settings = new MemorySettings();
        ISettings.SettingType scope = ISettings.SettingType.CONFIGPERACCOUNT;
        settings.setValue(ISettings.CPA_LOCKOUT, "1", scope);
        settings.setValue(ISettings.CPA_FAILED_ALLOWED, "3", scope);
        settings.setValue(ISettings.CPA_LOCKOUT_DURATION, "20", scope);
        settings.setValue(ISettings.CPA_WIPE_DATA_ON_LOCKOUT, wipe ? "1" : "0", scope);
        return settings;
    }

    @Test
    public void theLastAllowedWrongAttemptLocksOutUntilTheTimeIsUp()
    {
        MemorySettings settings = lockoutAfterThree(false);
        // The second constructor argument is true here; the no-lockout test uses false.
        PasswordPolicyBase policy = new PasswordPolicyBase(settings, true);

        assertEquals(LockoutAction.Nothing, policy.logInvalidAttempts());
        assertEquals(LockoutAction.Nothing, policy.logInvalidAttempts());
        // After two of the three allowed wrong attempts, the next one is the last.
        assertTrue(policy.isLastTry());
        // The third wrong attempt, the last one allowed, locks the account.
        assertEquals(LockoutAction.Lockout, policy.logInvalidAttempts());
        assertTrue(policy.isInLockedMode());
        // The message counts down from the configured 20 minutes.
        assertTrue(policy.getLockOutMessage().contains("20 more minutes"));

        // Locked 21 minutes ago: the 20-minute lockout is over, and the count starts again.
        settings.setValue(ISettings.CPA_LOCKOUT_EPOCH_TIME, String.valueOf(System.currentTimeMillis() - 21 * 60_000L),
                          ISettings.SettingType.CONFIGPERACCOUNT);
        // 21 minutes have passed since the stored lockout time, more than the 20 configured, so
        // the lock is over.
        assertFalse(policy.isInLockedMode());
        assertEquals(LockoutAction.Nothing, policy.logInvalidAttempts());
    }

    @Test
    public void withWipeOnLockoutTheLastTryWarnsAndTheNextWipes()
    {
        PasswordPolicyBase policy = new PasswordPolicyBase(lockoutAfterThree(true), true);

        assertEquals(LockoutAction.Nothing, policy.logInvalidAttempts());
        // With wiping on, the second attempt brings a warning, not Nothing, because the third will
        // wipe.
        assertEquals(LockoutAction.WarnLastChanceBeforeWipe, policy.logInvalidAttempts());
        // The third attempt wipes the data instead of locking, so the account is not in locked
        // mode afterward.
        assertEquals(LockoutAction.WipeData, policy.logInvalidAttempts());
        assertFalse(policy.isInLockedMode());
    }

    @Test
    public void noLockoutWhenTheFeatureIsOffOrNoAccountIsStored()
    {
        MemorySettings off = lockoutAfterThree(false);
        off.setValue(ISettings.CPA_LOCKOUT, "0", ISettings.SettingType.CONFIGPERACCOUNT);
        // One policy has the feature turned off in its settings; the other has lockout settings
        // but false as its second argument.
        PasswordPolicyBase[] policies = { new PasswordPolicyBase(off, true), new PasswordPolicyBase(lockoutAfterThree(false), false) };
        for (PasswordPolicyBase policy : policies)
        {
            // Five wrong attempts, two more than the three allowed, still bring no action.
            for (int i = 0; i < 5; i++)
                assertEquals(LockoutAction.Nothing, policy.logInvalidAttempts());
            assertFalse(policy.isInLockedMode());
        }
    }

    @Test
    public void aPasswordMustMeetEachMinimum()
    {
        MemorySettings settings = new MemorySettings();
        ISettings.SettingType scope = ISettings.SettingType.CONFIGPERACCOUNT;
        // Minimums: 8 characters, 1 upper-case letter, 1 lower-case letter, 2 digits and 1 complex
        // character.
        settings.setValue(ISettings.CPA_MIN_LENGTH, "8", scope);
        settings.setValue(ISettings.CPA_MIN_UPPER_ALPHA, "1", scope);
        settings.setValue(ISettings.CPA_MIN_LOWER_ALPHA, "1", scope);
        settings.setValue(ISettings.CPA_MIN_NUMERIC, "2", scope);
        settings.setValue(ISettings.CPA_MIN_COMPLEX, "1", scope);
        PasswordPolicyBase policy = new PasswordPolicyBase(settings, true);

        // 9 characters, 1 upper, 5 lower, 2 digits and the "!": every minimum is met.
        assertTrue(policy.isPasswordCompliant("Abcdef12!", false));
        // Each refused password below misses one minimum: here the length (5 of 8), then no upper
        // case, no lower case, only one digit, and no complex character.
        assertFalse(policy.isPasswordCompliant("Ab12!", false));
        assertFalse(policy.isPasswordCompliant("abcdef12!", false));
        assertFalse(policy.isPasswordCompliant("ABCDEF12!", false));
        assertFalse(policy.isPasswordCompliant("Abcdefg1!", false));
        assertFalse(policy.isPasswordCompliant("Abcdef123", false));
        // Without a login view there is no change password screen to send the user to.
        assertFalse(policy.launchChangePassword());
    }
}
