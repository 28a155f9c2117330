/*
 * One list entry, either a section header with text or a wrapped item, plus its expansion and
 * selection state.
 */
package com.zenlano.android.pc2_ui.ui.base

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData

data class HeaderItem<T>(
    val isHeader: Boolean,
    val text: String?,
    var isExpanded: MutableLiveData<Boolean> = MutableLiveData(true),
    val item: T,
    var isSelected: Boolean = false,
    var itemsSelected: ObservableInt = ObservableInt(0)
)
