/*
 * Loads the patient's outcome measures on the IO context as soon as it is created, recalculating
 * them first when the model reports them stale. It then publishes them through LiveData while a
 * bindable busy flag tracks the load. A chosen measure id and a prompt to recalculate also go out
 * through LiveData. The nested factory builds it from a given model.
 */
package com.zenlano.android.pc2_ui.viewmodels.patientoutcomes

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel
import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.pc.business.outcomemeasures.OutcomeMeasuresHelper
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

class PatientOutcomesViewModel @Inject constructor(private val patientOutcomesModel: PatientOutcomesModel) : PCBaseViewModel() {
    /**
     * Read when each load launches, so the first load in init uses ioCoroutineContext; changing it
     * only affects later loads.
     */
    var ioDispatcher: CoroutineContext = ioCoroutineContext

    var outcomeMeasures: MutableLiveData<List<OutcomeMeasuresModel>> = MutableLiveData(emptyList())
    var askToRecalculateMeasures: MutableLiveData<Boolean> = MutableLiveData(false)
    var selectedOutcomeMeasuresId = MutableLiveData<Int?>(null)

    @get:Bindable
    var isBusy = false
       /**
        * notifyChange makes data-bound views re-read isBusy; it is also set from the background
        * coroutine.
        */
       private set(value) {
           field = value
           notifyChange()
       }

    init{
        loadOutcomeMeasures()
    }

    fun loadOutcomeMeasures() {
        isBusy = true
        viewModelScope.launch(ioDispatcher) {
            try {
                if (patientOutcomesModel.needToRecalculateOutcomeMeasures()) {
                    patientOutcomesModel.recalculateOutcomeMeasures()
                }
                outcomeMeasures.postValue(patientOutcomesModel.outcomeMeasures)
            } finally {
                isBusy = false
            }
        }
    }

    fun askToRecalculateMeasuresIfNecessary() {
        // Only ever posts true; nothing here resets the prompt to false.
        if (patientOutcomesModel.needToRecalculateOutcomeMeasures())
            askToRecalculateMeasures.postValue(true)
    }

    fun getOutcomeHelper(): OutcomeMeasuresHelper {
        return patientOutcomesModel.outcomeHelper
    }

    fun setOutcomeMeasureId(outcomeMeasureId: Int?) {
        selectedOutcomeMeasuresId.postValue(outcomeMeasureId)
    }

    class Factory(private val model: PatientOutcomesModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class is rejected with IllegalArgumentException.
            if (modelClass.isAssignableFrom(PatientOutcomesViewModel::class.java))
                return PatientOutcomesViewModel(model) as T
            else
                throw IllegalArgumentException(modelClass.toString())
        }
    }
}
