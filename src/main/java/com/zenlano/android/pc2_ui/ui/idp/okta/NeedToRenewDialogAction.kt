/*
 * Dialog button action that opens the maintenance menu with the state carried by a NeedToRenew
 * effect. Any other effect type makes the cast throw.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import com.zenlano.android.pc2_ui.ui.idp.IdpEffect

class NeedToRenewDialogAction(
    private val activity: OktaComponentActivity,
    private val idpEffect: IdpEffect
) : () -> Unit {

    override fun invoke() {
        activity.launchMaintenanceMenu((idpEffect as IdpEffect.NeedToRenew).pcState)
    }
}
