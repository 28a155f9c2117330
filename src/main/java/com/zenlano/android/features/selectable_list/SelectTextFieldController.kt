/*
 * Turns a text field into a read-only picker: a tap opens a dialog holding a selectable item list.
 * When the dialog's state turns true, the field shows the selected items and the view model gets
 * the list. The selection only reaches the field after observe has been called.
 */
package com.zenlano.android.features.selectable_list

import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.zenlano.android.ui.controllers.TextController
import com.zenlano.android.ui.controls.R
import com.zenlano.android.ui.controls.databinding.ViewInputTextBinding
import com.zenlano.android.ui.dialog.DialogController
import com.zenlano.android.ui.utilities.TextUtils

class SelectTextFieldController(context: Context): TextController(context) {

    /**
     * The list's view becomes the dialog's content in init, so both are built once per field.
     */
    private val mController = SelectableItemListController(context)
    private val mDialog = DialogController(context)

    init {
        mBinding.textInputReference.setOnClickListener {
            onClick()
        }
        setDrawable(this.resources.getDrawable(R.drawable.expand_arrow))
        mBinding.root.suffixText = resources.getString(R.string.suffix_text)
        // With no focus, the field takes no typing and shows no cursor, so a tap only reaches the
        // click listener.
        mBinding.textInputReference.isFocusable = false
        mBinding.textInputReference.isCursorVisible = false

        mDialog.setDialogView(mController.view as ViewGroup)
    }

    fun observe(lifecycleOwner: LifecycleOwner, viewModel: SelectableTextViewModel) {
        mController.observe(lifecycleOwner, viewModel)
        // A false state leaves the field text and the view model unchanged.
        mDialog.getState().observe(lifecycleOwner) { state->
            if (state) {
                mBinding.textInputReference.setText(TextUtils.trimArray(mController.selectedItems))
                viewModel.updateData(mController.list)
            }
        }

    }

    private fun onClick() {
        mDialog.show()

    }
 }
