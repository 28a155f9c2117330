/*
 * Keeps the current list and publishes it through a LiveData that observers such as adapters can
 * watch.
 */
package com.zenlano.android.pc2_ui.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class BaseListModel <T> {

    private val hasViewUpdates = MutableLiveData<Boolean>(false)
    private var _list: List<T> = listOf()
    private var mView = MutableLiveData<List<T>>()
    open val list: List<T>
        get() = _list

    val view : LiveData<List<T>>
    get() = mView

    fun setList(updatedList: List<T>) {
        _list = updatedList
        updateView(updatedList)
    }

    private fun updateView(updatedView: List<T>) {
        // postValue delivers later on the main thread, so several quick calls may reach observers
        // only as the last value.
        mView.postValue(updatedView)
    }

    fun refreshView() {
        mView.postValue(_list)
    }
}
