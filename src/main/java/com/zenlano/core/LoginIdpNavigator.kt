package com.zenlano.core

import android.content.Context
import android.content.Intent

/**
 * Navigates to the LoginIdpActivity.
 *
 * The activity class is looked up by name through Java reflection instead of being
 * imported directly.
 */
class LoginIdpNavigator(
    private val context: Context
) {
    fun goToLoginIdp() {
        try {
            val c = Class.forName("com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity")
            // The flag lets a non-Activity context, such as the application context, start the
            // activity.
            val intent = Intent(context, c).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

            context.startActivity(intent)
        }
        catch (e: ClassNotFoundException) {
            // A missing class is only logged, so navigation silently does nothing.
            Logger.error(this::class.java.simpleName, e)
        }
    }
}
