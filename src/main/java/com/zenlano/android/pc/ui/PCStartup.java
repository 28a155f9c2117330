/*
 * Runs the launch sequence before the first real screen. It registers the usage-tracking identity,
 * requests the app permissions, then initializes the application and opens either profile
 * management or the login view, depending on the IDP flag. Permission results arrive in
 * onRequestPermissionsResult, which retries once with the secondary request code before showing a
 * denial dialog. Two static flags last across instances: one stops login from running twice, and
 * one limits the restart path to a single attempt. When inactive users are wiped and a message
 * exists, a managed dialog shows it and runs login from its OK button.
 */
package com.zenlano.android.pc.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.gainsight.px.mobile.GainsightPX;
import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.pc.framework.PCUtilities;
import com.zenlano.android.pc.framework.ViewFactory;
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity;
import com.zenlano.android.ui.base.AppPermissionsUtilities;
import com.zenlano.android.ui.base.ErrorDialogActivity;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.interfaces.IAppPermissionsResultCallback;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.constants.AppPermission;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider;
import com.zenlano.pc.business.presenters.login.LoginModel;
import com.zenlano.pc.business.presenters.login.LoginPresenter;
import com.zenlano.pc.business.usereventtracking.GainsightIdentifier;
import com.zenlano.pc.constants.ViewTypes;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.List;

///Launch (Pointcare) activity which is used as an intermediate screen
///previous to the login view to handle the user's "profile"
public class PCStartup extends DaggerAppCompatActivity implements IAppPermissionsResultCallback
{
    /**
     * Its single %s is filled with the Settings.APP_CRASHED value in checkForLastTimeExceptions.
     */
    private static final String UNCAUGHT_EXCEPTION_ERROR_MESSAGE = "PointCare encountered an unexpected error during a previous session (code %s).  Details of the error will be submitted to HCHB the next time you sync.";

    // Don't allow us to re-restart this --- we might get into an awkward loop
    // where the user can't exit the app
    private static boolean _failsafeEnabled = false;

    /**
     * Cleared by login(). When it is false and no views are open, onCreate knows the app started
     * earlier but has lost its screens.
     */
    private static boolean _needsToLaunchLoginScreen = true;
    /**
     * Request codes tell the first permission request apart from the retry.
     */
    private static final int REQUIRED_APP_PERMISSIONS = 1;
    private static final int APP_PERMISSIONS_SECONDARY = 2;

    /**
     * Dialog id shared by showDialog, onCreateDialog and onPrepareDialog.
     */
    private static final int DLG_APPWIPE_INACTIVITY = 0;

    ///on create override to handle the activity launch flow
    ///requests the required permissions before continuing the startup
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initGainsight(getIntent());
        setTitle(R.string.AppNameLong);

        // On the first such launch the app is restarted. On a later one both flags are reset, so
        // startup runs in full and login launches again.
        if (!_needsToLaunchLoginScreen && !PresenterEngine.isAtLeastOneViewOpen())
        {
            if (!_failsafeEnabled)
            {
                IApplication app = (IApplication) getApplication();
                if (app != null)
                {
                    _failsafeEnabled = true;
                    Logger.info(logTag(), "Restarting because app is initialized but no views are active");
                    finish();
                    app.restartApplication(100, null);
                    return;
                }
            }
            else
            {
                _needsToLaunchLoginScreen = true;
                _failsafeEnabled = false;
                Logger.error(logTag(), "Application was not restarted successfully");
            }
        }

        // Every path except the restart ends here, and startup resumes from the permission
        // callback.
        showPermissionDialog(REQUIRED_APP_PERMISSIONS);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Only intents with a scheme enter editing mode, the same test used when the activity is
        // created.
        if (intent != null && intent.getScheme() != null)
        {
            GainsightPX.with().enterEditingMode(intent);
        }
    }

    private void initGainsight(Intent intent)
    {
        // Runs on every create, before the permission request.
        new GainsightIdentifier(new ProfileDataProvider()).execute();
        if (intent != null && intent.getScheme() != null)
        {
            GainsightPX.with().enterEditingMode(intent);
        }
    }

    ///Continue the application startup
    public void continueStartup()
    {
        ((PCApplication) getApplication()).initializeIfNecessary();
        ((PCApplication) getApplication()).finishInitialization();

        // With IDP on, inactive users are wiped first. A non-empty message opens the dialog and
        // returns without finishing, and the dialog's OK button then finishes and calls login.
        if (isIdpFeatureFlagEnabled()) {
            // wipes the application for users that are no longer members of the active system.
            // if there are inactive user profiles, then show a dialog about the inactive users
            ((PCApplication) getApplication()).wipeApplicationDataForInactiveUsers();
            String message = ((PCApplication) getApplication()).getInactiveUsersMessage();
            if (!Utilities.isNullOrEmpty(message))
            {
                showDialog(DLG_APPWIPE_INACTIVITY);
                return;
            }
        }

        // login does nothing when it has already launched a screen; this activity finishes either
        // way.
        login();
        finish();
    }

    ///Launch the login screen view or start the IDP flow.
    @SuppressWarnings("deprecation")
    public void login()
    {
        // Guards against a second launch from a new instance or from the dialog's OK button.
        if ( !_needsToLaunchLoginScreen)
        {
            return;
        }

        // Cleared before launching, so a re-entrant call cannot start a second screen.
        _needsToLaunchLoginScreen = false;

        if (isIdpFeatureFlagEnabled()) {
            startIdpFlow();
        } else {
            launchLoginScreen();
        }

        // The crash notice is checked after the next screen starts, and its dialog opens as a new
        // task.
        checkForLastTimeExceptions();

    }


    //------------------------------------------------------------------------------------------------
    //--start IDP code
    //------------------------------------------------------------------------------------------------
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isIdpFeatureFlagEnabled()
    {
        // Read from the application's system API on every call, never cached.
        return (((PCApplication) getApplication()).getSystem().IdpEnabledCheckerAPI().isIdpEnabled());
    }

    private void startIdpFlow()
    {
        launchProfileManagementScreen();
    }

    private void launchNoInternetConnectionActivity()
    {
        NoInternetIdpErrorActivity.startActivity(this);
    }

    //------------------------------------------------------------------------------------------------
    //--start of non-IDP code
    //------------------------------------------------------------------------------------------------
    private void launchLoginScreen()
    {
        LoginModel model = new LoginModel(((PCApplication) getApplication()).getAppAPI());
        ViewFactory.startView(ViewTypes.Login, new LoginPresenter(model), this);
    }

    private void launchProfileManagementScreen()
    {
        this.startActivity(new Intent(this, ProfileManagementActivity.class));
    }

    /**
     * The error is cleared after it is shown, so each recorded error is reported once.
     */
    private void checkForLastTimeExceptions()
    {
        if (((PCApplication) this.getApplication()).checkForError())
        {
            String fmt = String.format(UNCAUGHT_EXCEPTION_ERROR_MESSAGE,
                    Settings.APP_CRASHED.getValue());
            showErrorMessage(fmt);
            ((PCApplication) this.getApplication()).clearError();
        }
    }

    ///Display a message to the user when the application is initializing
    public void showErrorMessage(String message)
    {
        // The message is handed over through a static setter before the activity starts; NEW_TASK
        // lets it start while this activity is finishing.
        ErrorDialogActivity.setMessage(message);
        Intent intent = new Intent(this, ErrorDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    public String logTag()
    {
        return this.getClass().getSimpleName();
    }
    
    @Deprecated
    @Override
    protected Dialog onCreateDialog(final int id, final Bundle args)
    {
    	// Managed dialogs are built once; the message is left empty here and filled by
    	// onPrepareDialog before each show.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.HCHBBaseAlertDialogTheme);

        switch(id)
    	{
    		case DLG_APPWIPE_INACTIVITY:
    			builder.setTitle("Warning");
    			builder.setMessage("");
    			builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which)
                    {
                        dialog.dismiss();
                        // This activity finishes first. A deleted current user then shuts the app
                        // down, while any other user goes on to login.
                        finish();
                        
                        BaseApplication application = (BaseApplication) getApplication();
                        if ( application.getCurrentUserIsDeleted())
                        {
                        	application.prepareApplicationForShutdown(false);
                        }
                        else
                        {
                        	login();
                        }
                    }
                });
    		break;
    		
    		default:
    			return null;
    	}

    	AlertDialog dialog = builder.create();
        return dialog;
    }
    
    @Override
	protected void onPrepareDialog(final int id, final Dialog dialog, final Bundle args)
    {
    	final AlertDialog alert = (AlertDialog)dialog;
    	
		switch (id)
		{
			case DLG_APPWIPE_INACTIVITY:
				alert.setMessage(((BaseApplication)getApplication()).getInactiveUsersMessage());
				break;
		}
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
    {
        // An empty result array, as from a cancelled request, counts as denied.
        final boolean granted = grantResults.length > 0 && areAllPermissionsGranted(grantResults);
        if (requestCode == REQUIRED_APP_PERMISSIONS && !granted) {
            //try secondary
            showPermissionDialog(APP_PERMISSIONS_SECONDARY);
        } else {
            onPermissionResult(granted);
        }
    }

    /**
     * Returns true for an empty array, which is why the caller checks the length first.
     */
    private static boolean areAllPermissionsGranted(final int[] grantResults)
    {
        for (final int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPermissionResult(final boolean allPermissionsGranted)
    {
        if (allPermissionsGranted) {
            continueStartup();
        } else {
            onPermissionDenied();
        }
    }

    private void showPermissionDialog(final int requestCode)
    {
        // Both request codes ask for the same permission list from the application.
        final List<AppPermission> appPermissions = ((PCApplication) getApplication()).getRequiredAppPermissions();
        AppPermissionsUtilities.requestPermission(this, requestCode, appPermissions, this);
    }

    private void onPermissionDenied()
    {
        // Both buttons finish the activity; the positive button opens the app's permission
        // settings first.
        new AlertDialog.Builder(this, R.style.AlertPermissionDialog)
                .setTitle(ResourceString.AppPermissionsNeeded.toString())
                .setMessage(ResourceString.AppPermissionsRequired.toString())
                .setPositiveButton(ResourceString.AppPermissions.toString(), (dialog, which) -> {
                    AppPermissionsUtilities.openAppPermissions(this);
                    finish();
                })
                .setNegativeButton(ResourceString.ACTION_DISMISS.toString(), (dialog, which) -> finish())
                .setIcon(PCUtilities.getImageResourceID(303))
                .show();
    }
}
