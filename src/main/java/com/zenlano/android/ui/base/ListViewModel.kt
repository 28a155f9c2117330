/*
 * Holds a list in LiveData, so observers see each list passed to updateData, while getData reads
 * the current list directly.
 */
package com.zenlano.android.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ListViewModel<T>: ViewModel() {

    private val mData = MutableLiveData<List<T>>()
    fun getLiveData(): LiveData<List<T>>{
        return mData
    }

    fun getData():List<T>{
        // Throws if called before any updateData, because the value starts null.
        return mData.value!!
    }

    fun updateData(updatedList: List<T>){
        mData.value = updatedList
    }
}
