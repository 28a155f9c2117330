/*
 * Switches the screen into PIN-creation mode when the view model's create-PIN flow emits true, by
 * showing the keyboard and the PIN layout and hiding loading. A false value changes nothing.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import com.zenlano.android.pc2_ui.utils.hide
import com.zenlano.android.pc2_ui.utils.show
import com.zenlano.android.pc2_ui.utils.showKeyboard

import kotlinx.coroutines.flow.FlowCollector

class CreatePinCollector(
    private val activity: OktaComponentActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showKeyboard()
            activity.hideLoading()
            activity.viewBinding.setIdpRoot.show()
            activity.viewBinding.legacyPasswordTil.hide()
            // Focus moves to the PIN field only after the legacy password field is hidden and the
            // keyboard is shown, so typing goes into the PIN field.
            activity.viewBinding.pinEditText.requestFocus()
        }
    }
}
