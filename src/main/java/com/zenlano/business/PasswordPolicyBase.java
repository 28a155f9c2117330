package com.zenlano.business;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IViewType;

/**
 * The password rules of the accounts on this device, kept in the per-account settings (CPA_*):
 * what a password must contain, and the lockout after too many wrong attempts (for a while, or
 * for good with the data wiped).
 */
public class PasswordPolicyBase
{
    /**
     * What a wrong attempt leads to.
     */
    public enum LockoutAction
    {
        Nothing,
        Lockout,
        WarnLastChanceBeforeWipe,
        WipeData
    }

    private static final ISettings.SettingType SCOPE = ISettings.SettingType.CONFIGPERACCOUNT;
    private static final long MILLIS_PER_MINUTE = 60_000L;

    private ISettings _settings;
    private final boolean _hasUsersSetup;
    private final IBaseView _view;
    private final IViewType _changePasswordViewType;
    private final IBasePresenter _changePasswordPresenter;

    /**
     * A policy over the running application's settings.
     */
    public PasswordPolicyBase()
    {
        this(null, true);
    }

    /**
     * @param hasUsersSetup whether an account is stored on the device; without one no attempt is
     *                      counted against a lockout
     */
    public PasswordPolicyBase(ISettings settings, boolean hasUsersSetup)
    {
        this(settings, null, null, null, hasUsersSetup);
    }

    /**
     * A policy that can send the user from the login view to the change password view.
     */
    public PasswordPolicyBase(ISettings settings, IBaseView loginView, IViewType changePasswordViewType,
                              IBasePresenter changePasswordPresenter, boolean hasUsersSetup)
    {
        _settings = settings;
        _view = loginView;
        _changePasswordViewType = changePasswordViewType;
        _changePasswordPresenter = changePasswordPresenter;
        _hasUsersSetup = hasUsersSetup;
    }

    private ISettings settings()
    {
        if (_settings == null)
            _settings = BasePresenter.getSystemAPI().RunningApplication().getSettings();
        return _settings;
    }

    private boolean isLockoutEnabled()
    {
        return _hasUsersSetup && settings().getValueAsBoolean(ISettings.CPA_LOCKOUT, SCOPE)
                && getFailedAllowed() > 0;
    }

    private int getFailedAllowed()
    {
        return settings().getValueAsInt(ISettings.CPA_FAILED_ALLOWED, SCOPE);
    }

    private boolean isWipeOnLockout()
    {
        return settings().getValueAsBoolean(ISettings.CPA_WIPE_DATA_ON_LOCKOUT, SCOPE);
    }

    private int getCurrentAttempts()
    {
        return settings().getValueAsInt(ISettings.CPA_CURRENT_INVALID_ATTEMPTS, SCOPE);
    }

    private long getLockoutTime()
    {
        return settings().getValueAsLong(ISettings.CPA_LOCKOUT_EPOCH_TIME, SCOPE);
    }

    private long getLockoutEnd()
    {
        return getLockoutTime() + settings().getValueAsInt(ISettings.CPA_LOCKOUT_DURATION, SCOPE) * MILLIS_PER_MINUTE;
    }

    public void resetCurrentAttempts()
    {
        settings().setValue(ISettings.CPA_CURRENT_INVALID_ATTEMPTS, "0", SCOPE);
    }

    public void resetLockoutTime()
    {
        settings().setValue(ISettings.CPA_LOCKOUT_EPOCH_TIME, "0", SCOPE);
    }

    /**
     * A lockout that has run its time is lifted here, and the attempts start again from none.
     *
     * @return true while the accounts are locked out
     */
    public boolean isInLockedMode()
    {
        if (!isLockoutEnabled() || getLockoutTime() <= 0)
            return false;
        if (System.currentTimeMillis() < getLockoutEnd())
            return true;
        resetLockoutTime();
        resetCurrentAttempts();
        return false;
    }

    /**
     * @return true when one more wrong attempt locks the accounts out or wipes them
     */
    public boolean isLastTry()
    {
        return isLockoutEnabled() && getCurrentAttempts() == getFailedAllowed() - 1;
    }

    /**
     * Counts a wrong attempt.
     *
     * @return what the attempt leads to: with wipe on lockout, a warning on the last try left and
     * the wipe when none is left; otherwise a lockout (from now) when none is left
     */
    public LockoutAction logInvalidAttempts()
    {
        if (!isLockoutEnabled())
            return LockoutAction.Nothing;

        final int attempts = getCurrentAttempts() + 1;
        settings().setValue(ISettings.CPA_CURRENT_INVALID_ATTEMPTS, String.valueOf(attempts), SCOPE);
        final int allowed = getFailedAllowed();

        if (isWipeOnLockout())
        {
            if (attempts >= allowed)
                return LockoutAction.WipeData;
            if (attempts == allowed - 1)
                return LockoutAction.WarnLastChanceBeforeWipe;
            return LockoutAction.Nothing;
        }
        if (attempts >= allowed)
        {
            settings().setValue(ISettings.CPA_LOCKOUT_EPOCH_TIME, String.valueOf(System.currentTimeMillis()), SCOPE);
            return LockoutAction.Lockout;
        }
        return LockoutAction.Nothing;
    }

    /**
     * @return the message that tells a locked out user how long the lockout lasts
     */
    public String getLockOutMessage()
    {
        final long minutesLeft = Math.max(1, (getLockoutEnd() - System.currentTimeMillis() + MILLIS_PER_MINUTE - 1) / MILLIS_PER_MINUTE);
        return String.format("Too many failed attempts. Login is locked for %d more minute%s.", minutesLeft, minutesLeft == 1 ? "" : "s");
    }

    /**
     * Checks the password against the minimum length and the minimum numbers of upper case
     * letters, lower case letters, digits and special characters (neither letter nor digit).
     *
     * @param showMessage whether to tell the user, on the login view, what the password lacks
     */
    public boolean isPasswordCompliant(String password, boolean showMessage)
    {
        String lack = getPasswordShortfall(password == null ? "" : password);
        if (lack == null)
            return true;
        if (showMessage && _view != null)
            _view.showMessageBox("The password does not meet the password policy: " + lack + ".");
        return false;
    }

    private String getPasswordShortfall(String password)
    {
        int upper = 0, lower = 0, digits = 0, special = 0;
        for (int i = 0; i < password.length(); i++)
        {
            char c = password.charAt(i);
            if (Character.isUpperCase(c)) upper++;
            else if (Character.isLowerCase(c)) lower++;
            else if (Character.isDigit(c)) digits++;
            else special++;
        }
        int min = settings().getValueAsInt(ISettings.CPA_MIN_LENGTH, SCOPE);
        if (password.length() < min) return "at least " + min + " characters";
        min = settings().getValueAsInt(ISettings.CPA_MIN_UPPER_ALPHA, SCOPE);
        if (upper < min) return "at least " + min + " upper case letters";
        min = settings().getValueAsInt(ISettings.CPA_MIN_LOWER_ALPHA, SCOPE);
        if (lower < min) return "at least " + min + " lower case letters";
        min = settings().getValueAsInt(ISettings.CPA_MIN_NUMERIC, SCOPE);
        if (digits < min) return "at least " + min + " digits";
        min = settings().getValueAsInt(ISettings.CPA_MIN_COMPLEX, SCOPE);
        if (special < min) return "at least " + min + " special characters";
        return null;
    }

    /**
     * Starts the change password view from the login view, when this policy was given them.
     *
     * @return true when the change password view was started
     */
    public boolean launchChangePassword()
    {
        if (_view == null || _changePasswordViewType == null || _changePasswordPresenter == null)
            return false;
        _view.startView(_changePasswordViewType, _changePasswordPresenter);
        return true;
    }
}
