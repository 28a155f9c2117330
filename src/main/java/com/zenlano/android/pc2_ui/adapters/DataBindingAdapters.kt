package com.zenlano.android.pc2_ui.adapters

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.google.android.material.textfield.TextInputLayout

/**
 * Fills a drop-down text field with the options, shown by their toString(). Without a layout the
 * platform's one-line drop-down item is used.
 */
@BindingAdapter(value = ["android:options", "itemLayout", "textViewId"], requireAll = false)
fun <T> bindAdapter(view: AutoCompleteTextView, options: List<T>?, @LayoutRes itemLayout: Int?, @IdRes textViewId: Int?) {
    val layout = itemLayout ?: android.R.layout.simple_dropdown_item_1line
    val items = ArrayList<T>(options ?: emptyList())
    view.setAdapter(
            if (textViewId != null) ArrayAdapter(view.context, layout, textViewId, items)
            else ArrayAdapter(view.context, layout, items))
}

/**
 * Shows the field's message under it; a null field or an empty message clears it.
 */
@BindingAdapter("errorMessage")
fun setErrorMessage(view: TextInputLayout, message: ObservableField<String>?) {
    val text = message?.get()
    view.error = if (text.isNullOrEmpty()) null else text
}

/**
 * Shows the string resource under the field; null clears it.
 */
@BindingAdapter("errorMessageId")
fun setErrorMessageFromResourceIds(view: TextInputLayout, @StringRes messageId: Int?) {
    view.error = messageId?.let { view.context.getString(it) }
}
