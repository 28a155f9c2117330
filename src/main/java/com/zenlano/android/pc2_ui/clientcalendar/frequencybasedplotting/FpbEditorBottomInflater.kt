/*
 * Exposes the generated bottom-editor binding's inflate call as a function value for code that
 * expects an inflater lambda.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlano.android.pc2_ui.databinding.FpbEditorBottomBinding

internal object FpbEditorBottomInflater: ((LayoutInflater, ViewGroup?, Boolean) -> FpbEditorBottomBinding) {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FpbEditorBottomBinding =
        FpbEditorBottomBinding.inflate(inflater, parent, attachToParent)
}
