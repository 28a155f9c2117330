/*
 * Holds a list of items and the set of chosen ones as LiveData for an adapter and screen to
 * observe. Every selection change writes a new set and then recomputes whether all items are
 * selected. restoreList resets the list, the dismissed flag and the selection together. Most
 * writes use setValue and so must run on the main thread; updateItems posts its list instead.
 */
package com.zenlano.android.pc2_ui.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel

abstract class SelectableListViewModel<T> : PCBaseViewModel() {
    private val mListItems = MutableLiveData<List<T>>()
    private val mSelectedItems = MutableLiveData<Set<T>>(mutableSetOf<T>())
    private val mAllSelected = MutableLiveData(false)
    private var mChangesMade = MutableLiveData(false)
    private var mDismissed = MutableLiveData(false)

    fun observeData(): LiveData<List<T>> = mListItems

    fun observeSelectedItems():LiveData<Set<T>> = mSelectedItems

    fun observeAllSelected(): LiveData<Boolean> = mAllSelected

    fun observeChangesMade(): LiveData<Boolean> = mChangesMade

    fun observeDismissed(): MutableLiveData<Boolean> = mDismissed

    fun updateItems(items: List<T>){
        mListItems.postValue(items)
    }

    fun restoreList(items: List<T>){

        // restoreAction passes the items through a set, so duplicates are dropped in first-seen
        // order: [a, a, b] becomes [a, b].
        mListItems.value = restoreAction(items).toList()
        clearSelected(true)
    }

    fun clearSelected(value: Boolean){
        if (value) {
            mSelectedItems.value = mutableSetOf<T>()
            updateSelectAllState()
        }
    }

    private fun restoreAction(items: List<T>): Set<T> {
        mDismissed.value = false
        val restored = mutableSetOf<T>()
        items.forEach { restored.add(it) }
        return restored
    }

    fun onSelectItem(item: T, isChecked: Boolean){
        val localSet = (mSelectedItems.value ?: emptySet()).toMutableSet()
        if (isChecked) {
            localSet.add(item)
        } else {
            localSet.remove(item)
        }
        mSelectedItems.value = localSet
        updateSelectAllState()
    }

    fun onSelectAll(isChecked: Boolean){
        if (isChecked) {
            mSelectedItems.value = mListItems.value?.toMutableSet() ?: mutableSetOf()
        } else {
            mSelectedItems.value = mutableSetOf()
        }
        updateSelectAllState()
    }

    private fun updateSelectAllState(){
        val selectedSize = mSelectedItems.value?.size ?: 0
        val listSize = mListItems.value?.size ?: 0
        // An empty selection never counts as all selected, even when the list is also empty and
        // both sizes are 0.
        if (selectedSize != 0){
            mAllSelected.value = selectedSize == listSize

        } else {
            mAllSelected.value = false
        }
    }

}
