package com.zenlano.pc.business;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.presenters.login.ChangePasswordPresenter;
import com.zenlano.pc.constants.ViewTypes;

/**
 * The server's demand that the user change the password, as a server session meets it.
 */
public final class PCFalconSessionUtility
{
    private static final String CHANGE_PASSWORD_REQUIRED = "Your password has expired and must be changed now.";

    private PCFalconSessionUtility()
    {
    }

    /**
     * Asks the user to change the password now and, when the user agrees, opens the change
     * password view as a child of the view's presenter.
     *
     * @return true when the change password view was opened
     */
    public static boolean forceUserToChangePasswordPrompt(IBaseView view, PCFalconSession session)
    {
        final String info = session == null ? null : session.getAuthenticationInfoMessage();
        final String message = Utilities.isNullOrEmpty(info) ? CHANGE_PASSWORD_REQUIRED : info;
        final ResourceString answer = view.showMessageBox(message,
                new ResourceString[] { ResourceString.MENU_CHANGE_PASSWORD, ResourceString.ACTION_CANCEL },
                IBaseView.IconType.WARNING);
        if (answer != ResourceString.MENU_CHANGE_PASSWORD)
            return false;
        view.startView(ViewTypes.LoginChangePassword, new ChangePasswordPresenter(ChangePasswordPresenter.Mode.FORCED));
        return true;
    }

    /**
     * Tells the user that the password must be changed before the next session.
     */
    public static void PromptUserChangePassword(IBaseView view)
    {
        view.showMessageBox(CHANGE_PASSWORD_REQUIRED + " Change it before you sync again.", IBaseView.IconType.WARNING);
    }
}
