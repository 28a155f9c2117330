/*
 * Collects the view model's confirm-PIN error flow into a ConfirmPinErrorCollector. The Nothing
 * return type means it ends only by cancellation or exception.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

class ConfirmPinErrorObserver(
    private val activity: OktaComponentActivity
) {
    suspend operator fun invoke(): Nothing =
        activity.viewModel.confirmPinTextError.collect(ConfirmPinErrorCollector(activity))
}
