/*
 * Responds to a timeout broadcast by starting a login screen in a new task, but only inside the
 * RSL or Pointcare application. onReceive first filters by application. It then compares the
 * intent action with a resource string looked up by key. On a match, getTimeoutActivityIntent
 * retargets the incoming intent itself to the chosen activity, and that intent is started.
 */
package com.zenlano.android.ui.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenlano.android.ui.android.view.TimeoutLoginActivity
import com.zenlano.core.Client
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.constants.HCHBApplications
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.Settings

class TimeoutLoginReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (isNotRslOrPointCareApplications(context)) {
            return
        }

        // The cast throws ClassCastException if the application context does not implement
        // IApplication.
        val application = context.applicationContext as IApplication

        val intentAction = application.system.Resources().getResourceString(INTENT_ACTION_TIMEOUT_LOGIN)

        if (intent.action == intentAction) {
            val newActivityIntent = getTimeoutActivityIntent(context, intent)
            context.startActivity(newActivityIntent)
        }
    }

    private fun isNotRslOrPointCareApplications(context: Context): Boolean {
        val className = context.applicationInfo.className
        // The manifest application class name and Client.Client must both match the same
        // application, so a matching class name alone returns true from this check.
        val isRunningInRsl = className == HCHBApplications.RSL.FullyQualifiedApplicationClassName &&
                Client.Client == HCHBApplications.RSL
        val isRunningInPointcare = className == HCHBApplications.Pointcare.FullyQualifiedApplicationClassName &&
                Client.Client == HCHBApplications.Pointcare
        return !isRunningInRsl && !isRunningInPointcare
    }

    companion object {
        private const val INTENT_ACTION_TIMEOUT_LOGIN = "INTENT_ACTION_TIMEOUT_LOGIN"
        private const val ONLINE_IDP_ACTIVITY = "com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity"
        private const val OFFLINE_PIN_IDP_ACTIVITY = "com.zenlano.android.pc2_ui.ui.idp.pin.IdpPinActivity"

        private fun getTimeoutActivityIntent(context: Context, intent: Intent): Intent {

            val onlineAuthAvailable = BusinessApplication.deviceHasInternetConnection();
            // A missing extra counts as false, which always leads to TimeoutLoginActivity.
            val isIdpEnabledForPatient = intent.getBooleanExtra("idp_enabled", false);

            // The IDP extra with a connection opens the online activity. The IDP extra without a
            // connection opens the PIN activity only when AGENT_CONVERTED_IDP is true. Every other
            // case uses TimeoutLoginActivity.
            intent.setClass(
                context,
                when {
                    // Classes are loaded by name at runtime, so a missing class throws
                    // ClassNotFoundException here.
                    isIdpEnabledForPatient && onlineAuthAvailable -> Class.forName(ONLINE_IDP_ACTIVITY)
                    isIdpEnabledForPatient && Settings.AGENT_CONVERTED_IDP.getValueAsBoolean() ->
                        Class.forName(OFFLINE_PIN_IDP_ACTIVITY)
                    else -> TimeoutLoginActivity::class.java
                }
            )

            // Starting an activity from a receiver's non-activity context requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
