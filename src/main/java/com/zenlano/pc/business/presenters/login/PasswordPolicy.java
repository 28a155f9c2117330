/*
 * Adds account awareness to PasswordPolicyBase and copies user password rules into the settings
 * that PasswordPolicyBase uses. Both constructors pass hasUsersSetup, so the base policy knows
 * whether any account is stored on the device. setUserPasswordPolicySettingsByPCEnvironment maps
 * each USR_PWD setting onto its CPA counterpart.
 */
package com.zenlano.pc.business.presenters.login;

import com.zenlano.business.PasswordPolicyBase;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IViewType;
import com.zenlano.pc.business.Settings;

import javax.inject.Inject;

public class PasswordPolicy extends PasswordPolicyBase
{
    /**
     * Used for injection and needs only the settings; hasUsersSetup is read at construction time.
     */
    @Inject
    public PasswordPolicy(ISettings settings)
    {
        super(settings, AccountManagement.hasUsersSetup());
    }

    public PasswordPolicy(ISettings settings, IBaseView viewLoginPresenter, IViewType viewTypeChangePasswordPresenter, IBasePresenter changePasswordPresenter)
    {
        super(settings, viewLoginPresenter, viewTypeChangePasswordPresenter, changePasswordPresenter, AccountManagement.hasUsersSetup());
    }

    /**
     * Numeric rules are read as ints and written back as their decimal text, while the lockout and
     * wipe values are copied as raw strings.
     */
    public static void setUserPasswordPolicySettingsByPCEnvironment()
    {
        int length = Settings.USR_PWD_MIN_LENGTH.getValueAsInt();
        Settings.CPA_MIN_LENGTH.setValue(String.valueOf(length));

        int complexity = Settings.USR_PWD_MIN_COMPLEX.getValueAsInt();
        Settings.CPA_MIN_COMPLEX.setValue(String.valueOf(complexity));

        int upperalpha = Settings.USR_PWD_UPPER_ALPHA_CHARS.getValueAsInt();
        Settings.CPA_MIN_UPPER_ALPHA.setValue(String.valueOf(upperalpha));

        int loweralpha = Settings.USR_PWD_LOWER_ALPHA_CHARS.getValueAsInt();
        Settings.CPA_MIN_LOWER_ALPHA.setValue(String.valueOf(loweralpha));

        int numeric = Settings.USR_PWD_NUMERIC_CHARS.getValueAsInt();
        Settings.CPA_MIN_NUMERIC_CHARS.setValue(String.valueOf(numeric));

        String lockout = Settings.USR_PWD_LOCKOUT.getValue();
        Settings.CPA_LOCKOUT.setValue(lockout);

        int failed_allowed = Settings.USR_PWD_FAILED_ALLOWED.getValueAsInt();
        Settings.CPA_FAILED_ALLOWED.setValue(String.valueOf(failed_allowed));

        int allowed_duration = Settings.USR_PWD_LOCKOUT_DURATION.getValueAsInt();
        Settings.CPA_LOCKOUT_DURATION.setValue(String.valueOf(allowed_duration));

        String  wipe = Settings.USR_PWD_WIPE_DATA_ON_LOCKOUT.getValue();
        Settings.CPA_WIPE_DATA_ON_LOCKOUT.setValue(wipe);
    }
}
