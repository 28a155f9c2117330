/*
 * Wraps a cancel/discard dialog built from a binding and reports the user's choice to discard as
 * an Observable that emits true. Cancel only dismisses the dialog and emits nothing.
 */
package com.zenlano.android.pc2_ui.controllers.base

import android.app.Dialog
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.ui.controls.databinding.ViewConfirmationDialogLightBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class DiscardDialogController(private val mBinding: ViewConfirmationDialogLightBinding)  {

    private val mDialog: Dialog
    /**
     * Set only when the Observable from observe() is subscribed, so a subscription must exist
     * before the discard button is pressed. Each new subscription replaces the previous emitter.
     */
    private lateinit var mDialogStateEmitter: ObservableEmitter<Boolean>

    init {
        mDialog = Dialog(mBinding.root.context)
        mBinding.footer.cancelButton.root.text = mBinding.root.context.getString(R.string.cancel)
        mBinding.footer.confirmButton.root.text = mBinding.root.context.getString(R.string.discard)

        mDialog.setContentView(mBinding.root)

        mBinding.footer.confirmButton.root.setOnClickListener {
            mDialogStateEmitter.onNext(true)
            mDialog.dismiss()
        }

        mBinding.footer.cancelButton.root.setOnClickListener {
            mDialog.dismiss()
        }
    }

    fun observe() : Observable<Boolean> {
        return Observable.create { emitter -> mDialogStateEmitter = emitter }
    }

    fun setText(string: String) {
        mBinding.info.root.text = string
    }

    fun show() {
        mDialog.show()
    }
}
