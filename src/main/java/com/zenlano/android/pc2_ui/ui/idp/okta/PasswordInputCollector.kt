/*
 * Shows the password input whenever the view model's flow emits true. A false value is ignored.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import kotlinx.coroutines.flow.FlowCollector

class PasswordInputCollector(
    private val activity: OktaComponentActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showPasswordInput()
        }
    }
}
