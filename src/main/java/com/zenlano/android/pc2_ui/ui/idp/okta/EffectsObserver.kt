/*
 * Collects the view model's effect stream and hands each effect to an EffectCollector.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

class EffectsObserver(
    private val activity: OktaComponentActivity
) {
    suspend operator fun invoke() =
        activity.viewModel.effects.collect(EffectCollector(activity))
}
