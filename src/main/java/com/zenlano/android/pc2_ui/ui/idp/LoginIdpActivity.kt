/*
 * Runs the identity-provider sign-in step. On creation it passes its own intent extras to the Okta
 * component, then maps the result code that component returns onto a result of its own. Success,
 * logout failure and the back-type outcomes close with the matching LOGIN_IDP result. Cancel,
 * authentication, PIN and switch-user errors show a dialog whose dismissal closes with the back
 * result. A local database PIN change error hands off to profile management instead. Callers start
 * it through the companion helper, which adds three boolean flags to the extras and launches it
 * through a registered result launcher.
 */
package com.zenlano.android.pc2_ui.ui.idp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.LoginIdpBinding
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity
import com.zenlano.android.pc2_ui.utils.showDialog
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.pc.constants.PCConstants
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class LoginIdpActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewFactory: IMVPViewFactory

    /**
     * Lazy, so the layout is inflated on first access in onCreate, once layoutInflater is usable.
     */
    private val viewBinding: LoginIdpBinding by lazy {
        LoginIdpBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(viewBinding.root)
        // The incoming extras, including the three flags the companion helper adds, are passed on
        // unchanged to the Okta component.
        launchOktaComponent(intent)
    }

   //region 'Okta Component for result'

    private fun launchOktaComponent(intent: Intent) {
        // The companion launcher always adds three flags; LoginIdpNavigator starts it with none.
        OktaComponentActivity.startActivityForResult(
            this,
            startOktaComponentForResult,
            intent.extras ?: Bundle()
        )
    }

    /**
     * This is registered in a property initializer so registration happens before the activity is
     * started, which the Activity Result API requires.
     */
    private val startOktaComponentForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            val errorMessage = result.data?.getStringExtra("resultErrorMessage") ?: getString(R.string.unexpected_error)
            Log.d(javaClass.simpleName, "Okta result received: " + result + ".resultCode")

            // A code that matches no branch does nothing, so the activity stays open with no
            // result set.
            when (result.resultCode) {
                PCConstants.OKTA_RESULT_SUCCESS -> {
                    close(PCConstants.LOGIN_IDP_RESULT_SUCCESS)
                }

                Activity.RESULT_CANCELED -> {
                    val errorMsg = getString(R.string.error_operation_canceled)
                    showError(errorMsg)
                }

                PCConstants.OKTA_RESULT_ERROR_AUTHENTICATION -> {
                    val errorMsg =  getString(R.string.error_logging_in_user)
                    showError(errorMsg)
                }

                PCConstants.OKTA_RESULT_ERROR_LOGOUT -> {
                    close(PCConstants.LOGIN_IDP_RESULT_LOGOUT_FAILED)
                }

                // Only this branch uses errorMessage. It comes from the "resultErrorMessage"
                // extra, or the generic unexpected-error string when the data or the extra is
                // null.
                PCConstants.OKTA_RESULT_ERROR_PIN_SAVE -> {
                    showError(errorMessage)
                }

                PCConstants.OKTA_RESULT_ERROR_PIN_DOWNLOAD -> {
                    val errorMsg = getString(R.string.error_pin_service)
                    showError(errorMsg)
                }

                PCConstants.OKTA_RESULT_ERROR_CHANGE_LOCAL_DATABASE_PIN -> {
                    // No result is set here, because this activity replaces itself with profile
                    // management.
                    launchProfileManagementActivity()
                }

                PCConstants.OKTA_RESULT_ERROR_SWITCH_USER -> {
                    val errorMsg = getString(R.string.error_switch_user)
                    showError(errorMsg)
                }

                PCConstants.OKTA_RESULT_UNLOCK_DEVICE, PCConstants.OKTA_RESULT_RESET_PIN_SUCCESS -> {
                    close(PCConstants.LOGIN_IDP_RESULT_BACK)
                }

                // Finishing without setResult delivers the default RESULT_CANCELED to the caller.
                PCConstants.OKTA_DEVICE_CLOCK_ERROR -> {
                    finish()
                }

                PCConstants.OKTA_RESULT_ERROR_FLOW_CANCELLED,
                PCConstants.OKTA_RESULT_ERROR_PIN_SETUP_CANCELLED -> {
                    close(PCConstants.LOGIN_IDP_RESULT_BACK)
                }
            }
        }

    //endregion 'Okta Component for result'

    private fun showError(errorMessage: String) {
        // Pressing the back button and cancelling the dialog both close with
        // LOGIN_IDP_RESULT_BACK, so every error dialog ends this activity the same way.
        showDialog(
            errorMessage, getString(R.string.error_logging_title),
            getString(R.string.back),
            { close(PCConstants.LOGIN_IDP_RESULT_BACK) },
            cancelable = true,
            onCancelListener = {
                close(PCConstants.LOGIN_IDP_RESULT_BACK)
            }
        )
    }

    private fun launchProfileManagementActivity() {

        startActivity(
            Intent(this, ProfileManagementActivity::class.java)
        )

        // Finishing right after the start removes this activity from the back stack, and its
        // caller receives RESULT_CANCELED.
        finish()
    }

    private fun close(result: Int = PCConstants.LOGIN_IDP_RESULT_BACK) {
        // The result must be set before finish for the launcher's callback to receive it.
        setResult(result)
        finish()
    }

    companion object {
        /**
         * Extras are copied in first, so the three flags put afterwards overwrite any keys of the
         * same name in extras.
         */
        fun startActivityForResult(
            context: Context,
            resultLauncher : ActivityResultLauncher<Intent>,
            extras: Bundle = Bundle(),
            isSignIn: Boolean = false,
            isResetPin: Boolean = false,
            isAddAccount: Boolean = false
        ) {
            val intient = Intent(context, LoginIdpActivity::class.java)
            intient.putExtras(extras)
            intient.putExtra("idp_pin_login", isSignIn)
            intient.putExtra("reset_pin_request_code", isResetPin)
            intient.putExtra("id_add_account", isAddAccount)
            resultLauncher.launch(intient)
        }
    }
}
