/*
 * Drives the password login view. onCreated fills in the server code and the last username from
 * LoginModel, and login() hands the entries to the model. After SUCCESS, continueLogin works
 * through the follow-up steps, and each step opens a child view. childFinished records whether
 * that child saved and then calls continueLogin again. The _passwordChanged and _renewed flags
 * stop a finished step from running a second time.
 */
package com.zenlano.pc.business.presenters.login;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PatientListPresenter;
import com.zenlano.pc.business.presenters.RenewPresenter;
import com.zenlano.pc.constants.ViewTypes;

/**
 * The password login screen: server code, user id and password. After a good login the password
 * is changed when the policy demands it, a new database is filled from the server (renew), and
 * then the patient list opens.
 */
public class LoginPresenter extends PCBasePresenter
{
    public static final int SERVER_CODE = 1;
    public static final int USERNAME = 2;
    public static final int PASSWORD = 3;
    public static final int LOGIN_BUTTON = 4;

    private final LoginModel _model;
    /**
     * Both flags are reset on every successful login, so logging in again repeats the forced
     * change and the renew.
     */
    private boolean _passwordChanged;
    private boolean _renewed;

    public LoginPresenter(LoginModel model)
    {
        super(null);
        _model = model;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        super.onCreated(view);
        view.setTitle(ResourceString.ACTION_LOGIN.toString());
        view.setText(SERVER_CODE, _model.getServerCode());
        // When the configuration fixes the server code, the field is shown but cannot be edited.
        view.setEnabled(SERVER_CODE, !_model.isServerCodeFixed());
        final String username = _model.getLastUsername();
        view.setText(USERNAME, username);
        // A remembered username puts the cursor straight in the password field.
        view.setFocus(username.isEmpty() ? USERNAME : PASSWORD, true);
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        if (id != LOGIN_BUTTON)
            return false;
        login();
        return true;
    }

    @Override
    public void onIMEAction(int view, String text)
    {
        // The keyboard action on the password field logs in just as the button does; the same
        // action on other fields does nothing.
        if (view == PASSWORD)
            login();
    }

    private void login()
    {
        final String password = _view.getEditText(PASSWORD);
        // The field is cleared before the model runs, so after a failure the user has to type the
        // password again; it is kept only in the local variable.
        _view.setText(PASSWORD, "");
        final LoginModel.LoginResult result;
        _view.startWorkInProgress(ResourceString.ACTION_LOGIN.toString());
        try
        {
            result = _model.login(_view.getEditText(SERVER_CODE), _view.getEditText(USERNAME), password);
        }
        finally
        {
            // finally closes the progress indicator even when login throws, and the exception
            // still propagates.
            _view.finishWorkInProgress();
        }

        if (result != LoginModel.LoginResult.SUCCESS)
        {
            // The model sets its message through fail for every result other than SUCCESS.
            _view.showMessageBox(_model.getMessage(), IBaseView.IconType.ERROR);
            return;
        }
        // The model's PCState and database are copied into this presenter's fields before any
        // child view opens, because RenewPresenter and the patient list are built from them.
        _pcstate = _model.getPCState();
        _db = _pcstate.getDatabase();
        _passwordChanged = false;
        _renewed = false;
        continueLogin();
    }

    /**
     * The steps after a good password, each one a child view whose end comes back here.
     */
    private void continueLogin()
    {
        // The password change comes before the renew. For example, if both are needed,
        // ChangePasswordPresenter opens first. Its Save sets _passwordChanged and calls this
        // method again, which then opens RenewView. After that view saves, openLanding runs.
        if (_model.isPasswordChangeNeeded() && !_passwordChanged)
            _view.startView(ViewTypes.LoginChangePassword, new ChangePasswordPresenter(ChangePasswordPresenter.Mode.FORCED));
        else if (_model.isRenewNeeded() && !_renewed)
            _view.startView(ViewTypes.RenewView, new RenewPresenter(_pcstate));
        else
            openLanding();
    }

    /** The worker dashboard, when enabled, opens from the patient list's Agent menu, which handles its close. */
    private void openLanding()
    {
        _view.startView(ViewTypes.PatientList, new PatientListPresenter(null, _pcstate));
        // The login view reports Save and closes itself once the patient list has been started.
        setResultCode(ResultCodes.Save);
        closeView();
    }

    @Override
    public void childFinished(IBasePresenter childPresenter)
    {
        final boolean saved = childPresenter.getResultCode() == ResultCodes.Save.Code;
        if (childPresenter instanceof ChangePasswordPresenter)
        {
            // After a cancel the flag stays false and the user remains on the login view, so the
            // next login asks for the change again.
            _passwordChanged = saved;
            if (saved)
                continueLogin();
            else
                _view.showMessageBox("Your password must be changed before you go on.", IBaseView.IconType.WARNING);
        }
        else if (childPresenter instanceof RenewPresenter)
        {
            _renewed = saved;
            if (saved)
                continueLogin();
            else
                _view.showMessageBox("The database could not be filled from the server. Log in again to retry.", IBaseView.IconType.ERROR);
        }
    }
}
