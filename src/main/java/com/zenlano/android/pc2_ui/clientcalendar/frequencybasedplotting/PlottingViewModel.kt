/*
 * Holds the visit frequencies for the current episode, lets the user add, edit and delete them
 * through bundles exchanged with an editor, and finally asks the scheduling service to plot visits
 * from them. Every list change goes through updateFrequencies, which refreshes bindings and saves
 * a snapshot of the list on the IO context. Screen events such as network loss, service failure,
 * finishing and IO start or end are posted as LiveData. initialize stores the optional Lupa and
 * loads the saved list, which then replaces whatever the list held.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.os.Bundle
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc.clientcalendar.smartplotting.FrequencyStringsDataSource
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.business.scheduling.Lupa
import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HSimpleDateFormat
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.clientcalendar.SchedulingService
import com.zenlano.pc.clientcalendar.getEndOfEpisodeDate
import com.zenlano.pc.clientcalendar.getStartOfEpisodeDate
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequenciesList
import com.zenlano.pc.interfaces.lw.PatientCalendar
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PlottingViewModel
@Inject constructor(private val pcState: PCState,
                    private val schedulingService: SchedulingService,
                    private val persistence: FrequencyStringsDataSource
) : PCBaseViewModel() {

    // Read from pcState.Episode once at construction and passed into every editing bundle.
    @get:Bindable var episodeStartDate: HDate = HDate.valueOf(pcState.Episode.getStartOfEpisodeDate())
        private set
    @get:Bindable var episodeEndDate: HDate = HDate.valueOf(pcState.Episode.getEndOfEpisodeDate() )
        private set
    @get:Bindable val dateFormat: HSimpleDateFormat = HDateTime.DateFormat_MMDDYYYY


    // The setter calls notifyChange so bound views see the change; plotVisitsAndFinish sets it
    // from inside its IO coroutine.
    @get:Bindable var isBusy = false
        private set(value) {
            field = value
            notifyChange()
        }

    // Typed as List, but updateFrequencies and onAddFrequency cast it to
    // ServiceCodeFrequenciesList to reach its mutators, so it must stay that type.
    val frequencies : List<ServiceCodeFrequencies> = ServiceCodeFrequenciesList()

    // Each value is a lambda that repeats the action that failed, so the observer can offer a
    // retry.
    private val _serviceUnavailable = MutableLiveData<() -> Unit>()
    val serviceUnavailable: LiveData<() -> Unit> = _serviceUnavailable
    private val _networkUnavailable = MutableLiveData<() -> Unit>()
    val networkUnavailable: LiveData<() -> Unit> = _networkUnavailable

    private val _editRequested = MutableLiveData<Bundle>()
    val editRequested: LiveData<Bundle> = _editRequested

    // Holds the index awaiting confirmation; the removal itself happens in deleteFrequency.
    val deleteFrequencyDialog = MutableLiveData<Int>()

    private val _finished: MutableLiveData<Bundle> = MutableLiveData()
    val finished: LiveData<Bundle> = _finished

    // The posted Any() is only a signal; a new object is made for each post.
    private val _allDisciplinesHaveAFrequency = MutableLiveData<Any?>()
    val allDisciplinesHaveAFrequency: LiveData<Any?> = _allDisciplinesHaveAFrequency
    private val _noVisitFrequenciesListed = MutableLiveData<Any?>()
    val noVisitFrequenciesListed: LiveData<Any?> = _noVisitFrequenciesListed

    // Both carry the launched block, so an observer can match each start with its end.
    private val _ioStarted = MutableLiveData<Any?>()
    val ioStarted: LiveData<Any?> = _ioStarted
    private val _ioDone = MutableLiveData<Any?>()
    val ioDone: LiveData<Any?> = _ioDone

    @Bindable
    fun isEmpty()  = frequencies.isEmpty()

    // The single mutation path: change the list, notify bindings, then save a snapshot.
    private fun updateFrequencies(action: (ServiceCodeFrequenciesList) -> Unit) {
        action(frequencies as ServiceCodeFrequenciesList)
        notifyChange()
        persistFrequencyStringsAsync()
    }

    // Null means the pending editor result is a new item; a number means it replaces that
    // position.
    private var lastEditIndex: Int? = null

    private var lupa: Lupa? = null

    @ExperimentalSerializationApi
    fun onPlotVisits() {
        if(frequencies.isEmpty()) {
            _noVisitFrequenciesListed.postValue(Any())
        }
        else if(!BusinessApplication.getApplication().system.Network().areNetworksAvailable()) {
            _networkUnavailable.postValue { this.onPlotVisits() }
        }
        else
            plotVisitsAndFinish()
    }

    @ExperimentalSerializationApi
    private fun plotVisitsAndFinish() {
        launchIO {
            isBusy = true
            try {
                // Without a Lupa from initialize, an empty Lupa is passed.
                val visits = schedulingService.plotVisits(pcState, frequencies, lupa ?: Lupa(emptyList()))
                val bundle = Bundle().apply {
                    putString("ClientCalendarEntries",
                        Json.encodeToString<List<PatientCalendar>>(visits))
                }

                _finished.postValue(bundle)

                // Saved strings are deleted only after a successful plot; on UnavailableException
                // they stay for a retry.
                deletePersistedFrequencyStringsAsync()

            } catch (e: SchedulingService.UnavailableException) {
                // The retry re-enters onPlotVisits, so the empty-list and network checks run
                // again.
                _serviceUnavailable.postValue { this.onPlotVisits() } }
            finally {
                this.isBusy = false
            }
        }
    }

    fun initialize(lupa: Lupa? = null) {
        this.lupa = lupa
        loadPersistedFrequencyStringsAsync()
    }

    fun onAddFrequency() {
        // Adding is allowed only if canAdd accepts the current visit's discipline code.
        if((frequencies as ServiceCodeFrequenciesList).canAdd(pcState.Visit.disciplineCode))
            onAddOrEditFrequency(null)
        else
            _allDisciplinesHaveAFrequency.postValue(Any())
    }

    fun onEditFrequency(index: Int) {
        onAddOrEditFrequency(index)
    }

    private fun onAddOrEditFrequency(index:Int?) {
        if(!BusinessApplication.getApplication().system.Network().areNetworksAvailable())
            _networkUnavailable.postValue { onAddOrEditFrequency(index) }
        else {
            lastEditIndex = index
            _editRequested.postValue(editingBundle(index))
        }
    }

    private fun editingBundle(index: Int?): Bundle {
        // Index null gives no selection; the editor also receives every discipline already in the
        // list.
        val selected = index?.let{ frequencies[index] }
        val disciplines = frequencies.map{ it.serviceCode.discipline }.toList()
        return Bundle().apply {
            writeServiceCodeFrequencies(
                episodeStartDate, episodeEndDate, selected, disciplines)
        }
    }

    fun importEditBundle(bundle: Bundle) {
        var optionalItem: ServiceCodeFrequencies? = null
        // only the edited ServiceCodeFrequencies value is taken from the bundle
        bundle.readServiceCodeFrequencies(
            { },
            { },
            { value -> optionalItem = value },
            { })
        // A bundle without the edited value is rejected with SerializationException.
        val u = optionalItem
            ?: throw SerializationException("Missing ServiceCodeFrequencies bundle value.")
        // Copied to a local so the lambda uses this value; for example, index 2 leads to
        // replaceAt(2, u).
        val index = lastEditIndex
        if (index == null)
            updateFrequencies { it.add(u) }
        else
            updateFrequencies { it.replaceAt(index, u) }
    }

    fun onDeleteFrequency(index: Int) = deleteFrequencyDialog.postValue(index)

    fun deleteFrequency(index: Int) {
        updateFrequencies{ it.removeAt(index) }
    }

    private val persistMutex = Mutex()
    private var persistRequestVersion = 0L
    private var persistedVersion = 0L

    private fun persistFrequencyStringsAsync() {
        // The snapshot and the version number are taken before launching, so each job saves the
        // list as it was when it was requested.
        val snapshot = frequencies.toList()
        val version = ++persistRequestVersion
        launchIO {
            persistMutex.withLock {
                // Jobs may run out of order; for example, if version 4 is written first, a
                // later-running job with version 3 sees 3 > 4 false and skips its write.
                if (version > persistedVersion) {
                    persistence.persistFrequencyStrings(snapshot)
                    persistedVersion = version
                }
            }
        }
    }

    private fun loadPersistedFrequencyStringsAsync() {
        launchIO {
            val persistedFrequencies = persistence.loadPersistedFrequencyStrings()
            // The list is changed on Main; this update also saves the loaded list again through
            // updateFrequencies.
            withContext(Dispatchers.Main) {
                updateFrequencies {
                    it.clear()
                    it.addAll(persistedFrequencies)
                }
            }
        }
    }

    private fun deletePersistedFrequencyStringsAsync() {
        launchIO {
            persistence.deletePersistedFrequencyStrings()
        }
    }

    // Internal and mutable, so code in this module can swap the context before launchIO is called.
    internal var ioDispatcher: CoroutineContext = ioCoroutineContext

    // ioStarted is posted before the block runs, and ioDone is posted in finally, so it is sent
    // even if the block throws.
    fun launchIO(block: suspend () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            _ioStarted.postValue(block)
            try {
                block()
            } finally {
                _ioDone.postValue(block)
            }
        }
    }
}
