/*
 * Loads the history of one vital sign and shows it newest first. setVitalSignCode must run before
 * requestHistoryData, which fetches from the repository on ioCoroutineContext and posts the sorted
 * list. A null result posts nothing and leaves the previous list in place. The back button only
 * posts a flag for the view to act on.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.model.VitalSignHistoryModel
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.interfaces.HDateTime

import javax.inject.Inject

import kotlinx.coroutines.launch

class VitalSignsHistoryViewModel @Inject constructor(
    var repo: VitalSignsRepository,
) : PCBaseViewModel() {

    var backButtonPrussed = MutableLiveData<Boolean>(false)
    var vitalCode=MutableLiveData<String>()
    private var vitalSignCode = ""
    fun onBackClick() {
        backButtonPrussed.postValue(true)
    }

     var sortedHistoryList = MutableLiveData<List<VitalSignHistoryModel>>()

   @Inject
   lateinit var selectionsViewModel: VitalSignsSelectionsViewModel

    fun requestHistoryData() {

       viewModelScope.launch(ioCoroutineContext){
           var result = repo.getHistoryData(vitalSignCode)
           result?.let{

            sortedHistoryList.postValue(sortHistoryByDate(it))
           }
        }

    }
    fun setVitalSignCode(vsc:String){
        vitalSignCode = vsc
        vitalCode.postValue(vitalSignCode)
    }
    // Newest readings first
    fun sortHistoryByDate(list :List<VitalSignHistoryModel>):List<VitalSignHistoryModel> {

        var mutable = list.toMutableList()

        // Each entry's dateTime string is parsed with HDateTime.valueOf for comparison. The sort
        // is stable, so readings with equal times keep their order from the repository.
        return mutable.sortedByDescending {selector(it)}
    }
    fun selector(p: VitalSignHistoryModel): HDateTime {

        return HDateTime.valueOf(p.dateTime)

    }
}
