/*
 * Shows the screen used after an inactivity timeout, either as a password unlock form or, when the
 * agent database has been converted for identity-provider login and the device has no internet, as
 * a PIN layout with a fragment container. In password mode onClick checks lockout state, the
 * entered password and the numeric agent ID, then validates the account through KeyStorageMulti;
 * success unlocks the application and finishes, failure goes to PasswordPolicyBase, whose lockout
 * action picks an error message or a full data wipe for the user. Messages use the managed dialog
 * calls: showDialog creates each dialog once in onCreateDialog, and onPrepareDialog sets its text
 * before each showing.
 */
package com.zenlano.android.ui.android.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.ui.android.R;
import com.zenlano.business.PasswordPolicyBase;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Client;
import com.zenlano.core.KeyStorageMulti;
import com.zenlano.core.Logger;
import com.zenlano.core.NoTableException;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.ISettings;
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;
import com.zenlano.pc.business.loginidp.model.LoginIdpModel;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

import lib.core.crypto.LegacyDBKey;

public class TimeoutLoginActivity extends DaggerAppCompatActivity implements View.OnClickListener {
    public static final String INTENT_ACTION_TIMEOUT_LOGIN_SSO = "INTENT_ACTION_TIMEOUT_LOGIN_SSO";
    // dialog handlers
    private static final int DLG_ERROR                   = 0;
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog and onPrepareDialog; each must
     * be distinct.
     */
    private static final int DLG_APPWIPE_LOCKOUT         = 1;
    private static final int DLG_APPWIPE_INACTIVITY      = 2;
    /**
     * Bundle key under which the DLG_ERROR text reaches onPrepareDialog.
     */
    private static final String BUNDLE_MESSAGE = "message";

    /**
     * Replaced in setupTimeoutLogin by a policy built from the application settings; on the PIN
     * path this default instance remains.
     */
    private PasswordPolicyBase _passwordPolicyBase = new PasswordPolicyBase();
    private String _username;
    private String _serverCode;
    /**
     * Passed through to KeyStorageMulti.accountIsValid when checking the password.
     */
    private boolean mHasDeviceApiKey = false;
    private TextView _textPassword;

    @Inject
    protected LoginIdpModel model;

    @Inject
    protected ConnectivityCheckerProvider connectivityCheckerProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both conditions must hold for the PIN layout; an unconverted database or a working
        // connection falls back to the password form. The injected connectivity checker is ready
        // here because super.onCreate of the Dagger base activity has already run.
        if(((BaseApplication) getApplication()).getSystem().IdpEnabledCheckerAPI().isAgentDatabaseConvertedToIdp() && !isDeviceConnected()) {
            setupTimeoutPinLogin();
        } else {
            setupTimeoutLogin();
        }
    }

    private void setupTimeoutLogin() {
        BaseApplication application = (BaseApplication) this.getApplication();
        // The application's timeout service is stopped while this unlock screen is up.
        application.getSystem().cancelTimeoutService();
        _passwordPolicyBase = new PasswordPolicyBase(application.getSettings(), true);

        mHasDeviceApiKey = application.getSystem().Application().hasDeviceApiKey();

        // gather intent data
        Bundle extras = this.getIntent().getExtras();
        // The username is later parsed as the numeric agent ID, and together with server_code it
        // selects the account to validate.
        _username = extras.getString("username");
        _serverCode = extras.getString("server_code");

        setContentView(R.layout.timeout_login);

        final TextView textID = (TextView) findViewById(R.id.login_AccountID);
        final TextView textMessage = (TextView) findViewById(R.id.login_Message);

        _textPassword = (TextView) findViewById(R.id.login_Password);
        final Button buttonLogin = (Button) findViewById(R.id.login_Login);
        buttonLogin.setOnClickListener (this);

        // Populate data
        textID.setText(_username);
        textMessage.setText(Client.Client.toString() + " has been locked due to inactivity. Please enter your password to resume your current session.");
    }

    private void setupTimeoutPinLogin() {
        // Reuses the password form's layout, then hides its login details and shows the fragment
        // container in their place.
        setContentView(R.layout.timeout_login);

        setTheme(R.style.Theme_AppCompat_DayNight_DarkActionBar);

        // PIN entry is fixed to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ScrollView loggedOutPinDetailsContainer = (ScrollView) findViewById(R.id.login_details);
        loggedOutPinDetailsContainer.setVisibility(View.GONE);

        FragmentContainerView pinContainer = (FragmentContainerView) findViewById(R.id.frame_container);
        pinContainer.setVisibility(View.VISIBLE);

        setupPinActionBar();
    }

    private void setupPinActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            SpannableString spannableTitle = new SpannableString(getString(R.string.pin));
            // The white color covers the whole title, from index 0 to its length.
            spannableTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                    spannableTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            actionBar.setTitle(spannableTitle);
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.background_toolbar)));
        }
    }

    private boolean isDeviceConnected() {
        return  connectivityCheckerProvider.deviceHasInternetConnection();
    }

    @Override
    public void onClick(View v) {
        // get entered password
        // get agent id from bundle
        final String password = _textPassword.getText().toString();
        // A policy already in lockout mode rejects the attempt before the password is looked at,
        // showing the policy's own lockout text.
        if( _passwordPolicyBase.isInLockedMode() )
        {
            Bundle b = new Bundle();
            b.putString(BUNDLE_MESSAGE, _passwordPolicyBase.getLockOutMessage());
            this.showDialog(DLG_ERROR, b);
            return;
        }

        // Check for empty password
        if(password.length() < 1) {
            Bundle b = new Bundle();
            b.putString(BUNDLE_MESSAGE, this.getResources().getString(R.string.Password_Empty));
            this.showDialog(DLG_ERROR, b);
            return;
        }

        // Example: username "1234" parses to 1234 and is passed alongside the raw string; "abc"
        // throws and shows the non-numeric error without trying the account.
        Integer agentID;
        try {
            agentID = Integer.parseInt(_username);
        }
        catch(NumberFormatException e) {
            Bundle b = new Bundle();
            b.putString(BUNDLE_MESSAGE, "Non-numeric agent ID: " + _username);
            this.showDialog(DLG_ERROR, b);
            return;
        }
        // A non-null result means the password opened the account; null counts as a wrong
        // password. The legacy database password comes from the same server code and agent ID.
        Object keyAndAgentID = KeyStorageMulti.accountIsValid(_serverCode, _username, agentID, password,
                LegacyDBKey.getLegacyDBPassword(_serverCode, agentID), mHasDeviceApiKey);
        if( keyAndAgentID != null ) {
            try {
                // If the password no longer meets policy and a forced change is launched, that
                // path finishes the activity itself, so none of the unlock steps below run.
                if( !isPasswordChanging(password))
                {
                    // A successful unlock clears the failed-attempt count before the application
                    // is marked unlocked.
                    _passwordPolicyBase.resetCurrentAttempts();
                    BaseApplication application = (BaseApplication) this.getApplication();
                    application.setLocked(false);
                    // Wiping inactive users may leave a message; if so the inactivity dialog shows
                    // it and finishes the activity from its OK button instead of finishing here.
                    application.wipeApplicationDataForInactiveUsers();

                    final String inactiveUsersMessage = application.getInactiveUsersMessage();
                    if(!Utilities.isNullOrEmpty(inactiveUsersMessage))
                    {
                        showDialog(DLG_APPWIPE_INACTIVITY);
                        return;
                    }
                    // Remove the activity from the stack (else after successful unlock - the stack gets set back to this
                    // timeout activity
                    finish();
                }
            }
            catch( NoTableException e ) {
                // A missing table during the policy check is only logged, and the activity stays
                // open.
                Logger.info("Login", e.getMessage());
            }
        } else {
            handleWrongPassword();
        }
    }

    private void handleWrongPassword() {
        // Each failed attempt is recorded first, and the returned action decides what the user
        // sees.
        final PasswordPolicyBase.LockoutAction action = _passwordPolicyBase.logInvalidAttempts();
        Bundle b = new Bundle();

        switch( action )
        {
            // Nothing and Lockout both show the plain incorrect-password message.
            case Nothing:
            case Lockout:
                b.putString(BUNDLE_MESSAGE, this.getResources().getString(R.string.Password_Incorrect));
                this.showDialog(DLG_ERROR, b);
                break;

            case WarnLastChanceBeforeWipe:
                b.putString(BUNDLE_MESSAGE, LibraryResourceString.Password_HardLockoutWarning.toString());
                this.showDialog(DLG_ERROR, b);
                break;

            case WipeData:
                // The wipe path shows its own lockout dialog, so no error message is queued here.
                wipeDataForUserLockout();
                break;
        }
    }

    /**
     * Checks to see we are changing password.  If we are, we shutdown the
     * Calling activity
     * @param password The password to check
     * @return If a password change was launched
     * @throws NoTableException
     */
    private boolean isPasswordChanging(String password) throws NoTableException {
        final boolean validPassword = _passwordPolicyBase.isPasswordCompliant(password, false);

        // If the password is valid, just fall through...
        if( !validPassword )
        {
            // Returns whether a forced change screen was started; when it was, the typed password
            // is cleared and this screen closes.
            final boolean forceChange = _passwordPolicyBase.launchChangePassword();

            if( forceChange )
            {
                // Clear the password it's dirty now..
                _textPassword.setText("");

                this.finish();
            }
            return forceChange;
        }
        return false;
    }

    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
    	// One builder serves all three cases; each dialog is created once per id and then reused
    	// by showDialog.
    	final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.HCHBBaseAlertDialogTheme);
    	Dialog dialog = null;
        switch(id) {
            case DLG_APPWIPE_LOCKOUT:
                builder.setTitle("Warning");
                // An empty message is set at creation so onPrepareDialog has a message area to
                // fill with the real text each time the dialog is shown.
                builder.setMessage("");
                // OK dismisses, finishes this screen and prepares the application for shutdown;
                // this dialog is shown only from wipeDataForUserLockout, after the current user's
                // data has been wiped.
                builder.setPositiveButton("OK",
                	new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                            // Remove the activity from the stack (else after successful unlock - the stack gets set back to this
                            // timeout activity
                            TimeoutLoginActivity.this.finish();
                            ((BaseApplication) TimeoutLoginActivity.this.getApplication()).prepareApplicationForShutdown(false);
                        }
                    });
                dialog = builder.create();
            	break;
            case DLG_ERROR:
                builder.setTitle("Error");
                builder.setMessage("");
                builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    });
                dialog = builder.create();
                break;
            case DLG_APPWIPE_INACTIVITY:
                builder.setTitle("Warning");
                builder.setMessage("");
                builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                            // Remove the activity from the stack (else after successful unlock - the stack gets set back to this
                            // timeout activity
                            TimeoutLoginActivity.this.finish();
                            
                            // OK always finishes; shutdown is prepared only when the current user
                            // is flagged as deleted, otherwise the unlocked session continues.
                            BaseApplication application = (BaseApplication)TimeoutLoginActivity.this.getApplication();
                            if(application.getCurrentUserIsDeleted())
                            {
                                application.prepareApplicationForShutdown(false);
                            }
                        }
                    });
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // Every dialog from onCreateDialog is an AlertDialog, so the cast holds for each id
        // handled here.
        AlertDialog ad = (AlertDialog)dialog;
        switch(id) {
        case DLG_APPWIPE_LOCKOUT:
        	ad.setMessage(LibraryResourceString.Password_HardLockoutApplicationWipe.toString());
            break;
        case DLG_ERROR:
            // Only DLG_ERROR reads args; the two wipe dialogs are shown without a bundle, so args
            // may be null for them.
            ad.setMessage(args.getString(BUNDLE_MESSAGE));
            break;	
        case DLG_APPWIPE_INACTIVITY:
            // The message is read fresh from the application on each showing rather than kept from
            // onClick.
            final String inactiveUsersMessage = ((BaseApplication) this.getApplication()).getInactiveUsersMessage();
            ad.setMessage(inactiveUsersMessage);
            break;
        }
        
    }

    private void wipeDataForUserLockout() {
        BaseApplication application = (BaseApplication)this.getApplication();

        // The user to wipe is identified from the CONFIG settings, not from the intent extras used
        // for the password check.
        final String server = application.getSettings().getValue("server", ISettings.SettingType.CONFIG);
        final String username = application.getSettings().getValue("username", ISettings.SettingType.CONFIG);
        final String accountID = application.getSettings().getValue("accountID", ISettings.SettingType.CONFIG);
        // The current user is flagged deleted before the wipe and another active user is chosen
        // after it; the lockout dialog then finishes and prepares shutdown.
        application.setCurrentUserIsDeleted(true);
        application.wipeApplicationDataForUser(server, username, accountID);
        application.setActiveUserAfterCurrentUserIsDeleted();
        
        showDialog(DLG_APPWIPE_LOCKOUT);
    }

}
