/*
 * Passes each emitted PIN error code to the activity's shared error handler, together with the PIN
 * input and its layout.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import kotlinx.coroutines.flow.FlowCollector

class PinErrorCollector(
    private val activity: OktaComponentActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.handleErrorChanged(value, activity.viewBinding.pinTil, activity.viewBinding.pinEditText)
    }
}
