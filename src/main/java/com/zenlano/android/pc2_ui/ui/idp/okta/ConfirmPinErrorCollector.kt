/*
 * Passes each emitted confirm-PIN error code to the activity's shared error handler, together with
 * the confirm-PIN input and its layout.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import kotlinx.coroutines.flow.FlowCollector

class ConfirmPinErrorCollector(
    private val activity: OktaComponentActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.handleErrorChanged(value, activity.viewBinding.confirmPinTil, activity.viewBinding.confirmPinEditText)
    }
}
