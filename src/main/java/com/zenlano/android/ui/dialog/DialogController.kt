/*
 * Wraps a confirmation layout in a platform Dialog that has a header title, a replaceable content
 * area and a footer with confirm and cancel buttons. Callers set the title and content view, call
 * show, and observe getState. Confirming sets the state to true and dismisses the dialog, while
 * cancelling only dismisses it.
 */
package com.zenlano.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.ui.controllers.ManagedController
import com.zenlano.android.ui.controls.R
import com.zenlano.android.ui.controls.databinding.ViewConfirmationDialogBinding

class DialogController(context: Context) :
    ManagedController<ViewConfirmationDialogBinding>(context) {

    /**
     * Starts false. Only onConfirm writes it, setting it to true, so a cancelled dialog leaves the
     * value as it was.
     */
    private val mState = MutableLiveData(false)
    private var mDialog: Dialog = Dialog(context)
    private val mColor: ColorDrawable

    init {
        mColor = ColorDrawable(resources.getColor(R.color.transparent))
        mBinding = ViewConfirmationDialogBinding.inflate(inflater)
        mBinding.footer.cancelButton.root.setOnClickListener {
            mDialog.dismiss()
        }
        mBinding.footer.confirmButton.root.setOnClickListener {
            onConfirm()
        }
        mDialog.setContentView(view)
        // Default labels come from string resources. Both setters are private, so these are the
        // labels the buttons keep.
        setPositiveButtonText(resources.getString(R.string.ok))
        setNegativeButtonText(resources.getString(R.string.cancel))

        view = mBinding.root
    }

    fun show() = mDialog.show()

    fun getState(): MutableLiveData<Boolean> {
        return mState
    }

    fun setDialogView(view: ViewGroup) {
        // Clears the content area first, so each call leaves just the one given view inside it.
        mBinding.content.removeAllViews()
        addDialogView(view)
    }

    private fun addDialogView(view: ViewGroup) {
        // Gives each inserted content view the shared transparent drawable built in init.
        viewManager.setBackgroundColor(view, mColor)
        mBinding.content.addView(view)
    }

    fun setTitle(string: String) {
        mBinding.header.title.root.text = string
    }

    private fun setNegativeButtonText(s: String) {
        mBinding.footer.cancelButton.root.text = s
    }

    private fun setPositiveButtonText(s: String) {
        mBinding.footer.confirmButton.root.text = s
    }

    private fun onConfirm() {
        mState.value = true
        mDialog.dismiss()
    }
}
