/*
 * Dialog button action that closes the activity with the success result after logout.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import com.zenlano.pc.constants.PCConstants

class LogoutSuccessDialogAction(
    private val activity: OktaComponentActivity
) : () -> Unit {

    override fun invoke() {
        activity.closeForResult(PCConstants.OKTA_RESULT_SUCCESS)
    }
}
