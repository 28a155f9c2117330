package com.zenlano.pc.business.presenters.login;

import com.zenlano.core.KeyStorageMulti;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCFalconSession;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;

import lib.core.crypto.LegacyDBKey;

/**
 * Changes the logged in user's password: the current one is checked on the device, the new one
 * against the password policy, then the server takes it and the device's keys are sealed again
 * under it. The result is Save when the password was changed.
 */
public class ChangePasswordPresenter extends PCBasePresenter
{
    /** NORMAL: asked for by the user; FORCED: the server or the policy demands it. */
    public enum Mode
    {
        NORMAL,
        FORCED
    }

    public static final int CURRENT_PASSWORD = 1;
    public static final int NEW_PASSWORD = 2;
    public static final int CONFIRM_PASSWORD = 3;
    public static final int SAVE_BUTTON = 4;
    public static final int MESSAGE = 5;

    private final Mode _mode;

    public ChangePasswordPresenter(Mode mode)
    {
        super();
        _mode = mode;
    }

    public Mode getMode()
    {
        return _mode;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        super.onCreated(view);
        view.setTitle(ResourceString.MENU_CHANGE_PASSWORD.toString());
        view.setText(MESSAGE, _mode == Mode.FORCED ? "Your password must be changed before you go on." : "");
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        if (id != SAVE_BUTTON)
            return false;
        if (changePassword(_view.getEditText(CURRENT_PASSWORD), _view.getEditText(NEW_PASSWORD), _view.getEditText(CONFIRM_PASSWORD)))
        {
            setResultCode(ResultCodes.Save);
            closeView();
        }
        return true;
    }

    /**
     * @return true when the server took the new password and the keys were sealed under it
     */
    boolean changePassword(String current, String newPassword, String confirmation)
    {
        final IUserCredentials credentials = BusinessApplication.getApplication().getUserCredentialCache();
        if (credentials == null)
        {
            _view.showMessageBox(ResourceString.PASSWORD_NOT_SET.toString(), IBaseView.IconType.ERROR);
            return false;
        }
        if (Utilities.isNullOrEmpty(current) || Utilities.isNullOrEmpty(newPassword))
        {
            _view.showMessageBox(ResourceString.PASSWORD_EMPTY.toString(), IBaseView.IconType.ERROR);
            return false;
        }
        if (!newPassword.equals(confirmation))
        {
            _view.showMessageBox(ResourceString.PASSWORD_MISMATCH.toString(), IBaseView.IconType.ERROR);
            return false;
        }

        final String serverCode = credentials.getServerCode();
        final int agentId = credentials.getAgentID();
        if (KeyStorageMulti.accountIsValid(serverCode, credentials.getUsername(), agentId, current,
                LegacyDBKey.getLegacyDBPassword(serverCode, agentId), getSystemAPI().Application().hasDeviceApiKey()) == null)
        {
            _view.showMessageBox(ResourceString.PASSWORD_CURRENT_INCORRECT.toString(), IBaseView.IconType.ERROR);
            return false;
        }
        final PasswordPolicy policy = new PasswordPolicy(BusinessApplication.getApplication().getSettings(), _view, null, null);
        if (!policy.isPasswordCompliant(newPassword, true))
            return false;

        return new PCFalconSession(agentId, _db, null, serverCode).changePassword(_view, current, newPassword);
    }
}
