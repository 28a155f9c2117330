/*
 * Shows a multi-choice list dialog built from DialogSelectItem entries and reports the final
 * selections through a listener. The secondary constructor copies the given items, and checkbox
 * taps toggle isSelected on those copies. OK hands the whole copied list to the registered
 * onSelectedDataListener, while Cancel reports nothing. The fragment marks itself retained, so the
 * copied list and title are kept when the dialog is rebuilt.
 */
package com.zenlano.android.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.ui.controls.DialogSelectItem
import com.zenlano.android.ui.controls.R

class HCHBDialogFrament : DialogFragment {
    private var mCallback: onSelectedDataListener? = null
    private var param1: String? = null
    private var param2: String? = null
    var mDialogSelectItem: List<DialogSelectItem>? = null
    private var mTitle: String = ""

    constructor () : super()

    constructor (dialogSelectItem: List<DialogSelectItem>?, dialogTitle: String) : this() {
        // Each item is copied, so ticking boxes changes these copies rather than the caller's
        // objects.
        mDialogSelectItem = dialogSelectItem?.map { it.copy() }
        mTitle = dialogTitle
    }

    var dialogTitle: String
        get() = mTitle
        set(value) {
            mTitle = value
        }

    // Receives the selected items when the dialog is confirmed
    interface onSelectedDataListener {
        fun onSelected(selectItems: List<DialogSelectItem>?)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnSelectedDataListener(listener: onSelectedDataListener) {
        mCallback = listener
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onDestroyView() {
        val dialog: Dialog? = dialog
        // Clear the dismiss message of a retained dialog before its view is destroyed
        if (dialog != null && retainInstance) dialog.setDismissMessage(null)
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = activity?.let {
            MaterialAlertDialogBuilder(
                it,
                R.style.AlertDialogMaterialSelect
            )
        }
        // Keeps this fragment instance across configuration changes, so the edited copies and
        // title stay in place when the dialog is recreated.
        retainInstance = true
        // Labels and initial check states are built in the same item order, so index i in the
        // click listener maps back to mDialogSelectItem[i].
        val items = mDialogSelectItem?.map { it.itemDescription }?.toTypedArray()
        val checkedItems = mDialogSelectItem?.map { it.isSelected }?.toBooleanArray()
        builder?.setTitle(mTitle)
        builder?.setMultiChoiceItems(items, checkedItems,
            DialogInterface.OnMultiChoiceClickListener { dialogInterface, i, b ->
                mDialogSelectItem?.get(i)?.isSelected = b
            }
        )
        builder?.setPositiveButton(
            "OK"
        ) { dialogInterface, i ->
            mCallback?.onSelected(mDialogSelectItem)
        }
        // Cancel only closes the dialog and never calls the listener.
        builder?.setNegativeButton("Cancel") { dialogInterface, i -> }
        // Without an attached activity the builder is null, so this throws instead of returning a
        // dialog.
        return builder?.create() ?: throw NullPointerException("dialog cannot be null")
    }
}
