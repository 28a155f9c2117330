/*
 * Base model whose list holds HeaderItem entries; headers are found by their text to toggle or
 * read their expanded state and selected count, and subclasses build the sections in sectionList.
 */
package com.zenlano.android.pc2_ui.ui.base

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData

abstract class SectionedListModel<T> : BaseListModel<HeaderItem<T>>() {

    var isSelectAllEnabled = ObservableBoolean(true)
    abstract fun sectionList(list: List<T>)

    fun toggleHeader(item: String) {
        val headerItem = getHeaderItem(item)
        val isExpandedValue = headerItem.isExpanded.value ?: false
        headerItem.isExpanded.postValue(!isExpandedValue)

        refreshView()
    }

    fun isExpanded(item: String): LiveData<Boolean> = getHeaderItem(item).isExpanded

    fun getSelectedItemCount(item: String): ObservableInt = getHeaderItem(item).itemsSelected

    /**
     * first throws NoSuchElementException when no header has this text, and if two headers share a
     * text the earlier one wins.
     */
    private fun getHeaderItem(item:String) = list.first { it.isHeader && it.text == item }
}
