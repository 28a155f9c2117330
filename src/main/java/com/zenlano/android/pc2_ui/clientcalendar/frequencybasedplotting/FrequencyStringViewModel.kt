/*
 * Exposes an editor of service-code frequencies to data binding, with dropdown selections, one
 * item view model per frequency, add and delete, save, and the episode dates. Spinner adapts a
 * typed option list to a string selection by matching toString, writes the pick back through a
 * lambda, then refreshes itself and the outer view model. The init block reads starting values
 * from the Bundle and initializes the model on an IO coroutine. The unsuccessfulSave flag is
 * shared: a failed onSave sets it, onAddFrequency clears it, and while it is set every empty
 * spinner shows a required error.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.os.Bundle
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.core.ObservableViewModel
import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.clientcalendar.frequencybasedplotting.Every
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCode
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import kotlinx.coroutines.launch

/**
 * View model wrapping the model class [FrequencyStringEditing.Editor].
 */
/** The error message id that shows no message (the binding clears the error on null). */
private val noMessageId: Int? = null

class FrequencyStringViewModel private constructor(
    private val model: FrequencyStringEditing.Editor,
    initialState: Bundle?
) : PCBaseViewModel() {

    /**
     * Builds the view model for FrequencyStringViewModel or any supertype (isAssignableFrom); any
     * other requested class throws with the class name as the message.
     */
    class Factory(private val model: FrequencyStringEditing.Editor, private val initialState: Bundle?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FrequencyStringViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return FrequencyStringViewModel(model, initialState) as T
            }
            throw IllegalArgumentException(modelClass.toString())
        }

    }

    /**
     * Starts false and stays false until onSave fails; after that, each Spinner with no selection
     * reports R.string.required.
     */
    private var unsuccessfulSave = false

    /**
     * Inner so each spinner can read unsuccessfulSave and refresh the outer view model.
     */
    inner class Spinner<T>(private val fetchOptions: () -> List<T>,
                           private val fetchSelection: () -> T?,
                           private val select: (T) -> Unit) : ObservableViewModel() {
        @get:Bindable
        var selection: String
            get() = fetchSelection()?.toString() ?: ""
            set(value) {
                // Options are matched by their string form, so a value matching nothing, such as
                // "", is ignored and the selection cannot be cleared through the binding.
                val o = fetchOptions().firstOrNull { it.toString() == value }
                // Writing back the option already selected does nothing, so it causes no extra
                // notifications.
                if (o != null && o != fetchSelection()) {
                    select(o)
                    notifyChange()
                    // Refreshes outer bindings too, such as addFrequencyEnabled, which can depend
                    // on the new selection.
                    outerNotifyChange()
                }
            }

        @get:Bindable
        val inlineErrorMessageId: Int?
            get() = if (unsuccessfulSave && fetchSelection() == null) R.string.required else noMessageId

        val options: List<String>
            get() = fetchOptions().map { it.toString() }
    }

    val discipline = Spinner({ model.disciplineOptions }, { model.discipline }, { model.discipline = it })

    val serviceCode = Spinner(
        { model.serviceCodeOptions },
        { model.serviceCode },
        {
            // The pick is checked against the chosen discipline; when the order is missing, the
            // pick is dropped, serviceCode is set to null, and observers are signalled.
            val discipline = model.discipline as FrequencyStringEditing.Discipline
            if (model.locator21OrderMissingForHHA(discipline)){
                (noLocator21ForPathways as MutableLiveData).postValue(Any())
                model.serviceCode = null
            } else {
                model.serviceCode = it
            }
        }
    )

    /**
     * Signals that a service code was picked while the selected discipline has no
     * locator 21 order for HHA, so observers can show a warning.
     */
    val noLocator21ForPathways: LiveData<Any> = MutableLiveData()

    /**
     * With a null Bundle, the dates and frequencies stay null and the episode options stay empty
     * when passed to initialize.
     */
    init {
        var episodeStartDate: HDate? = null
        var episodeEndDate: HDate? = null
        var serviceCodeFrequencies: ServiceCodeFrequencies? = null
        var episodeOptions: List<String> = emptyList()
        initialState?.readServiceCodeFrequencies(
            { episodeStartDate = it },
            { episodeEndDate = it },
            { serviceCodeFrequencies = it }, { episodeOptions = it })
        // Initialization runs off the main thread; the notifyChange afterwards makes bindings
        // re-read the values it loaded.
        viewModelScope.launch(ioCoroutineContext) {
            model.initialize(episodeStartDate, episodeEndDate, null, serviceCodeFrequencies, episodeOptions)
            notifyChange()
        }
    }

    val frequencyCount: Int get() = model.frequencies.size

    fun getItem(index: Int) = ItemViewModel(index)

    /**
     * Looks up its frequency by index on every access, so after a deletion shifts the list, an
     * instance refers to whichever frequency now has that index.
     */
    inner class ItemViewModel(val index: Int) : ObservableViewModel() {
        val visitCount: Spinner<Int> =
            Spinner({ item.visitCountOptions }, { item.visitCount }, { item.visitCount = it })

        var timeSpan: Spinner<Every> = Spinner({ item.timeSpanOptions }, { item.timeSpan }, { item.timeSpan = it })

        var timeSpanRepeatCount: Spinner<Int> = Spinner(
            { item.timeSpanRepeatCountOptions },
            { item.timeSpanRepeatCount },
            { item.timeSpanRepeatCount = it }
        )
        private val item: FrequencyStringEditing.ItemEditor
            get() = model.frequencies[index] as FrequencyStringEditing.ItemEditor

        val deleteFrequencyVisible: Boolean
            get() = model.canDelete

        fun delete() {
            model.deleteFrequency(index)
            // Refreshes the outer view model so frequencyCount and the add and delete states are
            // read again.
            outerNotifyChange()
        }
    }

    private fun outerNotifyChange() {
        notifyChange()
    }
    
    @get:Bindable
    val addFrequencyEnabled: Boolean get() = model.canAddFrequency

    fun onAddFrequency() {
        model.addFrequency()
        // Clears the failed-save flag so a freshly added empty row does not show required errors
        // at once.
        unsuccessfulSave = false
        notifyChange()
    }

    val saved = MutableLiveData<ServiceCodeFrequencies>()

    /**
     * On success the built frequencies go to saved for observers; on failure only the inline
     * errors are switched on.
     */
    fun onSave() {
        if (model.canSave) {
            saved.postValue(model.toFrequencyString())
        } else {
            reportErrors()
        }

    }

    private fun reportErrors() {
        unsuccessfulSave = true
        notifyChange()
    }

    @get:Bindable
    val episodeStartDate: String get() = HDateTime.DateFormat_MMDDYYYY.format(model.episodeStartDate)

    @get:Bindable
    val episodeEndDate: String get() = HDateTime.DateFormat_MMDDYYYY.format(model.episodeEndDate)

}
