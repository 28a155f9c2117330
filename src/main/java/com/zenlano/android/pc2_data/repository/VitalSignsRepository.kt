/*
 * Backs the vital-signs screens by loading the dashboard readings for the current visit or
 * out-of-visit context, caching the lookup lists those readings refer to, choosing a per-type
 * helper to save or delete a reading, and building history rows. getVitalSigns or
 * refreshVSRadingsCache runs initVSReadings on workerScope, which fills mVitalSignReadings through
 * getVitalSignReadings, rewrites systolic XML, loads the lookups for the types present and posts
 * the list to mVitalSignReadingsLiveData. Most lookup caches treat an empty list as "not loaded
 * yet" and query again on the next access. setOutOfVisit has to be called before the first load,
 * because a filled cache is never reloaded by getVitalSignReadings. Results of background work
 * come back through LiveData posts (validationResponse, vsrRowid, the readings LiveData), not
 * through return values.
 */
package com.zenlano.android.pc2_data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.zenlano.android.pc.datasource.DiseaseStateManagementDataSource
import com.zenlano.android.pc.datasource.NotesDataSource
import com.zenlano.android.pc.datasource.VitalSignsDataSource
import com.zenlano.android.pc.datasource.VitalSignsSelectionsDataSource
import com.zenlano.android.pc.db.query.CompletedItemsQuery
import com.zenlano.android.pc.db.query.PatientEncountersQuery
import com.zenlano.android.pc.db.query.PulseCharacteristicsQuery
import com.zenlano.android.pc.db.query.PulseTypesQuery
import com.zenlano.android.pc.db.query.VitalSignTypesQuery
import com.zenlano.android.pc2_ui.model.VitalSignHistoryModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel
import com.zenlano.android.ui.utilities.toCapitalizedWords
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.core.Logger
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.vitalsigns.VitalSignFunctionalAssessmentStagingHelper
import com.zenlano.pc.business.vitalsigns.VitalSignLocationHelper
import com.zenlano.pc.business.vitalsigns.VitalSignParametersCheck
import com.zenlano.pc.business.vitalsigns.VitalSignsBMIHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsBloodPressureHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsBloodSugarHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsGirthHelper2
import com.zenlano.pc.business.vitalsigns.VitalSignsHeightHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsKarnofskyHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsModel
import com.zenlano.pc.business.vitalsigns.VitalSignsO2SatsHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsPainHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsPpsHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsProthrombinTimeHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsPulseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsRespirationHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsSelectionsModel
import com.zenlano.pc.business.vitalsigns.VitalSignsTemperatureHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsValidationResponse
import com.zenlano.pc.business.vitalsigns.VitalSignsWeightHelper
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.VisitStatus
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.VisitItem
import com.zenlano.pc.interfaces.lw.BPLocations
import com.zenlano.pc.interfaces.lw.BPPositions
import com.zenlano.pc.interfaces.lw.O2SatCharacteristics
import com.zenlano.pc.interfaces.lw.PatientEncounters
import com.zenlano.pc.interfaces.lw.PulseCharacteristics
import com.zenlano.pc.interfaces.lw.PulseTypes
import com.zenlano.pc.interfaces.lw.RespCharacteristics
import com.zenlano.pc.interfaces.lw.TempTypes
import com.zenlano.pc.interfaces.lw.VitalSignReadingHistory
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import com.zenlano.pc.interfaces.lw.VitalSignTypes
import com.zenlano.pc.interfaces.lw.VitalSignsSelections
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader
import javax.inject.Inject

/**
 * Repository built by injection from the shared PCState, which supplies the episode, visit, agent
 * and patient ids used in queries and saves, and the IDatabase handed to every query, data source
 * and helper it creates.
 */
@Suppress("TooManyFunctions", "TooManyWhenBranches", "ForbiddenComment")
open class VitalSignsRepository @Inject constructor(
    private val pcState: PCState,
    val dB: IDatabase
) : PCBaseRepository() {
    /**
     * Set through setOutOfVisit. It selects the out-of-visit dashboard query in
     * getVitalSignReadings and makes saves keep the reading's own visit status instead of
     * Complete.
     */
    private var mOutOfVisit = false

    open fun getPcState(): PCState = pcState

    fun setOutOfVisit(b: Boolean) {
        mOutOfVisit = b
    }

    open var backgrounProcessCompleted = MutableLiveData<Boolean>()
    /**
     * Filled by validateAllVitalSigns with postValue, since the value is produced on an IO thread;
     * observers get only the latest response.
     */
    var validationResponse = MutableLiveData<VitalSignsValidationResponse>()

    /**
     * Gives each reading the displayOrder of the vital sign type with the same code, taken from
     * the model's sorted type list, then returns a new list ordered by it. For example, with TEMP
     * at order 1 and PULSE at order 2, [PULSE, TEMP] comes back as [TEMP, PULSE]. A reading whose
     * code matches no type gets a null order, and sortedBy places nulls before all numbered
     * readings. The readings themselves are changed in place.
     */
    private fun sortReadings(vsReadings: List<VitalSignReadings>): List<VitalSignReadings> {
        val vitalSignTypes = getVitalSignTypeList()?.let { vitalsigntypes ->
            getVSModel().sortVitalSigns(vitalsigntypes, true)
        }
        for (vsReading in vsReadings) {
            vsReading.displayOrder = vitalSignTypes?.firstOrNull {
                it.vitalSignCode != null && it.vitalSignCode == vsReading.getvitalsigncode()
            }?.displayOrder
        }
        return vsReadings.sortedBy { it.displayOrder }
    }

    open fun validateAllVitalSigns(verifiedTypes: List<VitalSignTypes>) {
        // Starts as a Validated response with an empty message and is replaced by the model's
        // result before anything is posted.
        var resp = VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.Validated, "")
        // The result is delivered by posting it to validationResponse, not by returning it.
        workerScope.launch {
            withContext(ioCoroutineContext) {
                resp = getVSModel().Validate(verifiedTypes)
                validationResponse.postValue(resp)
            }
        }
    }

    /**
     * Emits NONE first, so an observer sees a pending state, then SUCCESS once the note is stored,
     * or EXCEPTION after logging. The exception is not rethrown. The note is tied to the current
     * episode, visit, visit status code and agent from pcState.
     */
    open fun saveClinicalExceptionNote(text: String) = liveData(ioCoroutineContext) {
        emit(Constants.ResponseStatus.NONE)
        try {
            val notesDs = NotesDataSource(dB, BusinessApplication.getApplication())
            notesDs.saveClinicalExceptionNote(
                pcState.Episode.epiID,
                pcState.Visit.csvID,
                pcState.Visit.visitStatus.Code,
                pcState.Agent.agentID,
                text
            )
            emit(Constants.ResponseStatus.SUCCESS)
        } catch (e: Exception) {
            Logger.error(this.javaClass.name, e)
            emit(Constants.ResponseStatus.EXCEPTION)
        }
    }

    /**
     * Dashboard cache shared by most methods. It is empty until loaded, and getVitalSignReadings
     * queries the database again whenever it finds it empty.
     */
    private var mVitalSignReadings = ArrayList<VitalSignReadings>()
    private var mVitalSignModel: VitalSignsModel? = null
    /**
     * Every coroutine launched through workerScope is a child of this job and runs on
     * Dispatchers.IO.
     */
    private var viewModelJob: CompletableJob = Job()
    private val workerScope: CoroutineScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * Clears the cache so getVitalSignReadings reloads it, drops diastolic readings so blood
     * pressure is shown through the systolic row, then prepares and posts the list. Everything
     * runs on ioCoroutineContext, so the post uses postValue.
     */
    private suspend fun initVSReadings() {
        withContext(ioCoroutineContext) {
            mVitalSignReadings.clear()
            val list = getVitalSignReadings().filter { vitalsignreading -> // drop bp diastolic readings
                vitalsignreading.getvitalsigncode() != VitalSigns.BPDIASTOLIC.TypeCode
            }
            // The filtered copy must become the cache before updateBPValues and initReferenceList
            // run, because both read through getVitalSignReadings.
            mVitalSignReadings = ArrayList(list)

            /*Copy the reading string into the bpvalue for bp systolic*/
            updateBPValues()
            initReferenceList()
            // The posted list holds the same reading objects as the cache, so the bpvalue text
            // written by updateBPValues is visible to observers.
            mVitalSignReadingsLiveData.postValue(list)
        }
    }

    private var mTempTypesList: List<TempTypes> = ArrayList()
    /**
     * Returned by getVitalSigns. setVitalReadingsList replaces this instance, and observers of the
     * old instance then stop receiving updates.
     */
    private var mVitalSignReadingsLiveData = MediatorLiveData<List<VitalSignReadings>>()
    /**
     * This list and pulseCharNames are filled from worker coroutines, so they are built inside
     * synchronized blocks locked on the list itself.
     */
    private val mPulseTypeNames = ArrayList<String>()
    private val pulseCharNames = ArrayList<String>()
    private var mPulseTypes: List<PulseTypes> = ArrayList()
    private var mPulseCharacteristics: List<PulseCharacteristics> = ArrayList()
    /**
     * Descriptions kept parallel to mBPLocationsList; mBPPositions relates to mBPPositionsList the
     * same way.
     */
    private var mBPLocations: MutableList<String> = ArrayList()
    private var mBPLocationsList: List<BPLocations> = ArrayList()
    private var mBPPositions: MutableList<String> = ArrayList()
    private var mBPPositionsList: List<BPPositions> = ArrayList()
    private var mOxygenSatCharacteristics: List<O2SatCharacteristics> = ArrayList()
    private var mVitalSignsSelectionsModel: VitalSignsSelectionsModel? = null
    /**
     * Circumference location names. A stored location id is 1-based, so id 1 is element 0.
     */
    private var vitalSignLocations: List<String>? = null
    private var oxyCharSelectedList: List<Int>? = null
    private var mVitalSignTypes: List<VitalSignTypes>? = null
    private var mVitalSignsBaseHelperRepo: VitalSignsBaseHelper? = null
    /**
     * These data sources and the parameter check are built once per repository and shared by the
     * VitalSignsModel created in getVSModel or initReferenceList.
     */
    val vsDS = VitalSignsDataSource(dB, BusinessApplication.getApplication())
    val diseaseDS = DiseaseStateManagementDataSource(dB, BusinessApplication.getApplication())
    val notesDS = NotesDataSource(dB, BusinessApplication.getApplication())
    val vsParametersCheck = VitalSignParametersCheck(dB, pcState)
    private var mRespirationTypes: List<RespCharacteristics> = ArrayList()

    /**
     * Loads lazily. A query that returns nothing leaves the list empty, so the next call queries
     * again.
     */
    open fun getOxygenCharacteristics(): List<O2SatCharacteristics> {
        if (mOxygenSatCharacteristics.isEmpty()) {
            mOxygenSatCharacteristics = VitalSignsO2SatsHelper(dB, pcState).loadO2SatsCharacteristics()
        }
        return mOxygenSatCharacteristics
    }

    /**
     * Creates the model on first use and caches it in mVitalSignModel; later calls return the same
     * instance.
     */
    open fun getVSModel(): VitalSignsModel = mVitalSignModel ?: VitalSignsModel(vsDS, diseaseDS, notesDS, vsParametersCheck, pcState).also { mVitalSignModel = it }

    /**
     * Loads the types and circumference locations, then, for each distinct code among the current
     * readings, loads only the lookups that type needs. The local list records codes already
     * handled. For example, readings [PULSE, PULSE, TEMP] call loadPulseTypes once and
     * loadTempTypes once.
     */
    private fun initReferenceList() {
        val list = ArrayList<String>()
        // Makes sure the model exists, the same way getVSModel does, before the type list is used.
        mVitalSignModel ?: VitalSignsModel(vsDS, diseaseDS, notesDS, vsParametersCheck, pcState).also { mVitalSignModel = it }

        loadVitalSignTypes()
        loadCircumfrenceLocations()

        if (getVitalSignReadings().isNotEmpty()) {
            for (vsReadings in getVitalSignReadings()) {
                if (!list.contains(vsReadings.getvitalsigncode())) {
                    when (vsReadings.getvitalsigncode()) {
                        VitalSigns.BLOODPRESSURE.TypeCode, VitalSigns.BPSYSTOLIC.TypeCode -> {
                            loadBPLocations()
                            loadBPPositions()
                        }
                        // Assigns the cache directly rather than going through the getter, so the
                        // characteristics are read again even if already cached; the O2SAT branch
                        // does the same.
                        VitalSigns.RESPIRATIONS.TypeCode -> mRespirationTypes = VitalSignsRespirationHelper(dB, pcState).loadRespirationCharacteristics()
                        VitalSigns.PULSE.TypeCode -> loadPulseTypes()
                        VitalSigns.TEMP.TypeCode -> loadTempTypes()
                        VitalSigns.O2SAT.TypeCode -> mOxygenSatCharacteristics = VitalSignsO2SatsHelper(dB, pcState).loadO2SatsCharacteristics()
                    }
                    list.add(
                        vsReadings.getvitalsigncode()
                    )
                }
            }
        }
    }

    /**
     * For each systolic reading below the instrument maximum, it inserts the blood-pressure
     * helper's display value into the stored XML. For example, "<reading>…</reading>" becomes
     * "<reading>…<bpvalue>V</bpvalue></reading>", where V is what getReadingValue returns for that
     * reading. getHelper always returns a blood-pressure helper for this code.
     */
    private fun updateBPValues() {
        val helper = getHelper(VitalSigns.BLOODPRESSURE.TypeCode)
        for (vsReadings in getVitalSignReadings()) {
            if (vsReadings.getvitalsigncode() == VitalSigns.BPSYSTOLIC.TypeCode) {
                val instrumentMaxExceeded = vsReadings.getinstrumentmaxexceeded()
                // readings over the instrument maximum keep their value
                if (instrumentMaxExceeded == null || instrumentMaxExceeded != 'Y') {
                    // String.replace changes every occurrence of the closing tag, and the change
                    // is made on the cached reading object itself.
                    vsReadings.setreading(vsReadings.getreading().replace("</reading>", "<bpvalue>" + helper?.getReadingValue(vsReadings) + "</bpvalue></reading>"))
                }
            }
        }
    }

    open fun getRespirationTypes(): List<RespCharacteristics> {
        if (mRespirationTypes.isEmpty()) {
            mRespirationTypes = VitalSignsRespirationHelper(dB, pcState).loadRespirationCharacteristics()
        }
        return mRespirationTypes
    }

    open fun getOxygenSatCharacteristics(): LiveData<List<O2SatCharacteristics>> {
        return liveData(ioCoroutineContext) {
            emit(getOxygenCharacteristics())
        }
    }

    /**
     * Cached base helper created with the TEMP code. It supplies BP locations and positions and
     * temperature types, and it deletes non-blood-pressure readings in deleteVitalSigns.
     */
    open fun getVitalSignsBaseHelperRepo(): VitalSignsBaseHelper = mVitalSignsBaseHelperRepo ?: VitalSignsBaseHelper(dB, pcState, VitalSigns.TEMP.TypeCode).also { mVitalSignsBaseHelperRepo = it }

    /**
     * Returns the live cache, not a copy. It queries only when the cache is empty, using the
     * in-visit or out-of-visit dashboard query depending on mOutOfVisit, sorts the result by type
     * display order, and keeps it.
     */
    open fun getVitalSignReadings(): List<VitalSignReadings> {
        if (mVitalSignReadings.isEmpty()) {
            val vitalSignsBaseHelper = VitalSignsBaseHelper(dB, pcState, "")
            mVitalSignReadings.clear()
            if (!mOutOfVisit) {
                mVitalSignReadings.addAll(sortReadings(vitalSignsBaseHelper.byVitalSignCodeDashboard))
            } else {
                mVitalSignReadings.addAll(sortReadings(vitalSignsBaseHelper.byVitalSignCodeOutOfVisitDashboard))
            }
        }
        return mVitalSignReadings
    }

    /**
     * loadPulseTypes only launches a coroutine, so the first call usually returns the list while
     * it is still empty, and a later call sees the filled list. The three getters below behave the
     * same way.
     */
    open fun getPulseTypes(): List<PulseTypes> {
        if (mPulseTypes.isEmpty()) {
            loadPulseTypes()
        }
        return mPulseTypes
    }

    open fun getPulseTypeNames(): List<String> {
        if (mPulseTypeNames.isEmpty()) {
            loadPulseTypes()
        }
        return mPulseTypeNames
    }

    open fun getPulseCharacteristics(): List<PulseCharacteristics> {
        if (mPulseCharacteristics.isEmpty()) {
            loadPulseChars()
        }
        return mPulseCharacteristics
    }

    open fun getPulseCharacteristicNames(): List<String> {
        if (pulseCharNames.isEmpty()) {
            loadPulseChars()
        }
        return pulseCharNames
    }

    /**
     * Returns the types for the episode's service line, loading them when the cache is null or
     * empty. It can still return null or an empty list if the query does.
     */
    open fun getVitalSignTypeList(): List<VitalSignTypes>? {
        loadVitalSignTypes()
        return mVitalSignTypes
    }

    private fun loadVitalSignTypes() {
        if (mVitalSignTypes.isNullOrEmpty()) {
            mVitalSignTypes = VitalSignTypesQuery(dB).getVitalSignTypesByServiceLineType(pcState.Episode.serviceLineTypeID)
        }
    }

    /**
     * Reads the location names again on every call, with no cache check. The CALF code is used to
     * reach the shared location list.
     */
    private fun loadCircumfrenceLocations() {
        vitalSignLocations = VitalSignLocationHelper(dB, pcState, VitalSigns.CALF.TypeCode).loadVitalSignLocations()
    }

    /**
     * Finds the type whose code equals vitalSignType and asks the model whether it is required,
     * passing collectPeds along. It returns false when no type list is available or no type
     * matches.
     */
    open fun isVitalSignTypeRequired(vitalSignType: String, collectPeds: Boolean = false): Boolean {
        return getVitalSignTypeList()
            ?.firstOrNull { it.vitalSignCode != null && it.vitalSignCode == vitalSignType }
            ?.let {
                val viewModel = getVSModel()
                viewModel.isRequired(it, collectPeds)
            } ?: false
    }

    /**
     * Built once with a selections data source on this repository's database and then reused.
     */
    open fun getVitalSelectionModel(): VitalSignsSelectionsModel {
        return mVitalSignsSelectionsModel ?: VitalSignsSelectionsModel(
            pcState,
            VitalSignsSelectionsDataSource(this.dB, BusinessApplication.getApplication())
        ).also { mVitalSignsSelectionsModel = it }
    }

    /**
     * Loads all pulse types asynchronously
     */
    fun loadPulseTypes() {
        // Queries the pulse types only when none are cached, builds the description list only when
        // it is empty, then chains loadPulseChars, which launches its own coroutine and is not
        // awaited.
        workerScope.launch {
            if (mPulseTypes.isEmpty()) {
                val pulseQuery = PulseTypesQuery(dB)
                mPulseTypes = pulseQuery.types
            }
            synchronized(mPulseTypeNames) {
                if (mPulseTypeNames.isEmpty()) {
                    mPulseTypeNames.clear()
                    mPulseTypes.forEach {
                        mPulseTypeNames.add(it.description)
                    }
                }
            }

            loadPulseChars()
        }
    }

    fun loadPulseChars() {
        // Same pattern as loadPulseTypes: query when the cache is empty, then fill pulseCharNames
        // under its lock only if it is still empty.
        workerScope.launch {
            if (mPulseCharacteristics.isEmpty()) {
                val pulseCharQuery = PulseCharacteristicsQuery(dB)
                mPulseCharacteristics = pulseCharQuery.characteristics
            }
            synchronized(pulseCharNames) {
                if (pulseCharNames.isEmpty()) {
                    mPulseCharacteristics.forEach {
                        pulseCharNames.add(it.description)
                    }
                }
            }
        }
    }

    /**
     * Also refreshes the circumference location names, then replaces the BP location objects with
     * those from the cached base helper.
     */
    open fun loadBPLocations() {
        vitalSignLocations = VitalSignLocationHelper(dB, pcState, VitalSigns.CALF.TypeCode).loadVitalSignLocations()
        mBPLocationsList = getVitalSignsBaseHelperRepo().bPlocations
        // Descriptions are cleared and appended again, so mBPLocations keeps the same order as
        // mBPLocationsList.
        mBPLocations.clear()
        mBPLocationsList.forEach {
            mBPLocations.add(it.description)
        }
    }

    /**
     * Replaces the positions from the cached base helper and rebuilds the description list in the
     * same order.
     */
    open fun loadBPPositions() {
        mBPPositionsList = getVitalSignsBaseHelperRepo().bpPositions
        mBPPositions.clear()
        mBPPositionsList.forEach {
            mBPPositions.add(it.description)
        }
    }

    /**
     * Returns null when the reading has no locationid element or its text is not an integer.
     */
    fun getCircumferenceLocationInt(vitalSignReadings: VitalSignReadings): Int? {
        val locationId = VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "locationid")
        return locationId.toIntOrNull()
    }

    open fun getBloodSugarType(vitalSignReadings: VitalSignReadings): String {
        return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "type")
    }

    open fun getBloodSugarNotes(vitalSignReadings: VitalSignReadings): String {
        return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "notes")
    }

    /**
     * Matches the description exactly and returns -1 when nothing matches. The temperature types
     * are loaded on demand through getTemperatureTypeList.
     */
    fun getTemperatureTypeId(tempDescription: String): Int {
        for (item in getTemperatureTypeList()) {
            if (tempDescription == item.description)
                return item.tempTypeID!!
        }
        return -1
    }

    /**
     * The reverse of getTemperatureTypeId; it returns an empty string for an unknown id.
     */
    open fun getTemperatureMeasureType(typeId: Int): String {
        getTemperatureTypeList().forEach {
            if (typeId == it.tempTypeID) {
                return it.description
            }
        }
        return ""
    }

    open fun loadTempTypes() {
        mTempTypesList = getVitalSignsBaseHelperRepo().getTemperatureTypes()
    }

    /**
     * Goes through the bPLocationsList getter, which loads locations when none are cached. It
     * returns -1 when no description matches.
     */
    open fun getBPLocationsId(BPLocationDescription: String): Int {
        for (item in bPLocationsList) {
            if (BPLocationDescription == item.description)
                return item.bpLocationID!!
        }
        return -1
    }

    /**
     * Returns an empty string when no location has this id.
     */
    open fun getBPLocationsDescription(bpLocationId: Int): String {
        bPLocationsList.forEach {
            if (bpLocationId == it.bpLocationID) {
                return it.description
            }
        }
        return ""
    }

    /**
     * Same lookup as getBPLocationsId, over positions; it returns -1 when nothing matches.
     */
    open fun getBPPositionsId(BPPositionDescription: String): Int {
        for (item in bPPositionsList) {
            if (BPPositionDescription == item.description)
                return item.bpPosID!!
        }
        return -1
    }

    /**
     * Returns an empty string when no position has this id.
     */
    open fun getBPPositionsDescription(bpPosId: Int): String {
        bPPositionsList.forEach {
            if (bpPosId == it.bpPosID) {
                return it.description
            }
        }
        return ""
    }

    /**
     * The LiveData already holds the value when returned; no background work is started.
     */
    open fun loadCircumferenceValue(vitalSignReadings: VitalSignReadings): LiveData<String> {
        return MutableLiveData<String>(VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "value"))
    }

    /**
     * The locationid is a 1-based index into vitalSignLocations, so "3" gives the element at index
     * 2, title-cased. A missing or non-numeric id, or names that have not been loaded, gives an
     * empty string.
     */
    open fun loadCircumferenceLocation(vitalSignReadings: VitalSignReadings): LiveData<String> {
        var value: String? = null
        val locationId = VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "locationid").toIntOrNull()
        if (locationId != null) {
            value = vitalSignLocations?.get(locationId - 1)
        }
        return MutableLiveData<String>(value.orEmpty().toTitleCase())
    }

    /**
     * Passes no reading, so helpers that can be pre-filled are returned without reading values.
     */
    fun getHelper(vitalSignReadings: VitalSignReadings): VitalSignsBaseHelper? {
        return getHelper(vitalSignReadings.getvitalsigncode(), null)
    }

    /**
     * Returns a new helper on each call. Types without a dedicated helper get the generic base
     * helper, circumference types get the location helper, and unknown codes get null, which makes
     * callers skip the work. When a reading is given, the INR, NYHA, pulse, respiration and O2 sat
     * helpers are pre-filled from it.
     */
    fun getHelper(typeCode: String, vitalSignReadings: VitalSignReadings? = null): VitalSignsBaseHelper? {
        return when (typeCode) {
            VitalSigns.WEIGHT.TypeCode -> VitalSignsWeightHelper(dB, pcState)
            VitalSigns.HEIGHT.TypeCode -> VitalSignsHeightHelper(dB, pcState)
            VitalSigns.TEMP.TypeCode -> VitalSignsTemperatureHelper(dB, pcState)
            VitalSigns.HEADCIRC.TypeCode -> VitalSignsBaseHelper(dB, pcState, typeCode)
            VitalSigns.BPSYSTOLIC.TypeCode -> VitalSignsBloodPressureHelper(dB, pcState)
            VitalSigns.BLOODPRESSURE.TypeCode -> VitalSignsBloodPressureHelper(dB, pcState)
            VitalSigns.PROTH.TypeCode -> VitalSignsProthrombinTimeHelper(dB, pcState)
            VitalSigns.KARNOFSKY.TypeCode -> VitalSignsKarnofskyHelper(dB, pcState)
            VitalSigns.PPS.TypeCode -> VitalSignsPpsHelper(dB, pcState)
            VitalSigns.PAIN.TypeCode -> VitalSignsPainHelper(dB, pcState)
            VitalSigns.FAST.TypeCode -> VitalSignFunctionalAssessmentStagingHelper(dB, pcState, VitalSigns.FAST.TypeCode)
            VitalSigns.LENGTH.TypeCode -> VitalSignsBaseHelper(dB, pcState, VitalSigns.LENGTH.TypeCode)
            VitalSigns.GIRTH.TypeCode -> VitalSignsGirthHelper2(dB, pcState)
            // The raw reading string is parsed as a Double, so non-numeric text throws
            // NumberFormatException. The NYHA branch below parses it as an Int in the same way.
            VitalSigns.INR.TypeCode -> VitalSignsBaseHelper(dB, pcState, VitalSigns.INR.TypeCode).also { it._value = vitalSignReadings?.getreading()?.toDouble() }
            VitalSigns.NYHA.TypeCode -> VitalSignsBaseHelper(dB, pcState, VitalSigns.NYHA.TypeCode).also { it._value = vitalSignReadings?.getreading()?.toInt() }
            VitalSigns.BLOODSUGAR.TypeCode -> VitalSignsBloodSugarHelper(dB, pcState)
            VitalSigns.MIDUPPERARM.TypeCode -> VitalSignLocationHelper(dB, pcState, VitalSigns.MIDUPPERARM.TypeCode)
            VitalSigns.ANKLE.TypeCode -> VitalSignLocationHelper(dB, pcState, VitalSigns.ANKLE.TypeCode)
            VitalSigns.CALF.TypeCode -> VitalSignLocationHelper(dB, pcState, VitalSigns.CALF.TypeCode)
            VitalSigns.THIGH.TypeCode -> VitalSignLocationHelper(dB, pcState, VitalSigns.THIGH.TypeCode)
            VitalSigns.INSTEP.TypeCode -> VitalSignLocationHelper(dB, pcState, VitalSigns.INSTEP.TypeCode)
            // Copies the pulse value, pulse type id and characteristic ids out of the reading so
            // the helper can save them again.
            VitalSigns.PULSE.TypeCode -> VitalSignsPulseHelper(dB, pcState).also {
                vitalSignReadings?.let { vsReading ->
                    it._pulse = it.getReadingValue(vsReading).toInt()
                    it._type = it.getTypeId(vsReading)
                    it._characteristics = VitalSignsPulseHelper.getCharIds(vsReading)
                }
            }
            VitalSigns.RESPIRATIONS.TypeCode -> VitalSignsRespirationHelper(dB, pcState).also {
                vitalSignReadings?.let { vsReading ->
                    it._respirations = it.getReadingValue(vsReading).toInt()
                    it._characteristics = VitalSignsRespirationHelper.getCharIds(vsReading)
                }
            }
            VitalSigns.BODYMASSINDEX.TypeCode -> VitalSignsBMIHelper(dB, pcState)
            VitalSigns.O2SAT.TypeCode -> VitalSignsO2SatsHelper(dB, pcState).also {
                vitalSignReadings?.let { vsReading ->
                    it._O2Sats = it.getReadingValue(vsReading).toDouble()
                    it._characteristicIDs = VitalSignsO2SatsHelper.getCharIds(vsReading)
                }
            }
            else -> null
        }
    }

    private fun updateSelectedOxygenChars(selectedList: MutableList<Int>) {
        oxyCharSelectedList = selectedList
    }

    /**
     * Stores the selection, then joins the trimmed descriptions in the order of selectedList with
     * ", ". Ids with no matching characteristic are skipped without a separator. For example, [3,
     * 9, 1] with 9 unknown gives "description of 3, description of 1".
     */
    open fun updateOxygenSatInt(selectedList: MutableList<Int>): String {
        updateSelectedOxygenChars(selectedList)
        val o2List = getOxygenCharacteristics()
        val desc = StringBuffer()
        for (s in selectedList) {
            val chars = o2List.firstOrNull { it.getO2SatCharID() == s }
            if (chars != null) {
                if (desc.isNotEmpty()) {
                    desc.append(", ")
                }
                desc.append(chars.description.trim())
            }
        }
        return desc.toString()
    }

    /**
     * Starts a load only when the cache is empty and returns the LiveData at once; the readings
     * arrive later through postValue from initVSReadings.
     */
    open fun getVitalSigns(): LiveData<List<VitalSignReadings>> {
        if (!mVitalSignReadings.any()) {
            workerScope.launch(coroutineExceptionHandler) {
                initVSReadings()
            }
        }

        return mVitalSignReadingsLiveData
    }

    /**
     * Adds a BMI reading to the dashboard list, or updates the
     * latest existing BMI reading with its value and time
     */
    fun addBMIReading(reading: VitalSignReadings) {
        // Picks the BMI reading with the latest time of reading as the one to update.
        val bmiReading = mVitalSignReadings.filter { it.getvitalsigncode() == VitalSigns.BODYMASSINDEX.TypeCode }.maxByOrNull { it.gettimeofreading() }
        // When there is no BMI reading, the new one is appended, the list is re-sorted into a new
        // cache, and that list is posted. Otherwise only the existing object's reading and time
        // change, and nothing is posted.
        if (bmiReading == null) {
            val newList = ArrayList<VitalSignReadings>()
            mVitalSignReadings.add(reading)
            sortReadings(mVitalSignReadings).forEach(newList::add)
            mVitalSignReadings = newList
            mVitalSignReadingsLiveData.postValue(newList)
        } else {
            bmiReading.setreading(reading.getreading())
            bmiReading.settimeofreading(reading.gettimeofreading())
        }
    }

    /**
     * Re-posts the last saved row id, or -1 if nothing has been saved through the fallback path,
     * so a new observer receives the current value.
     */
    open fun getVitalSignReadingsRowID(): MutableLiveData<Int> {
        vsrRowid.postValue(row)
        return vsrRowid
    }

    private val vsrRowid = MutableLiveData<Int>()
    private val mVitalSignsBaseHelper = MediatorLiveData<VitalSignsBaseHelper>()
    open fun getTemperatureVitalSignsBaseHelper(): MediatorLiveData<VitalSignsBaseHelper> {
        return mVitalSignsBaseHelper
    }

    /**
     * Row id from the last save made through getHelper in saveNewVitalSignReadingsToDb; it stays
     * -1 until then.
     */
    private var row = -1

    /**
     * Reloads the dashboard on every call, unlike getVitalSigns, which reloads only when the cache
     * is empty.
     */
    open fun refreshVSRadingsCache() {
        workerScope.launch(coroutineExceptionHandler) {
            initVSReadings()
        }
    }

    /**
     * Sets or clears the vital-signs completed mark for the current visit on an IO coroutine; the
     * caller is not told when it finishes.
     */
    open fun markTaskCompleted(completedFlag: Boolean = true) {
        workerScope.launch(Dispatchers.IO) {
            val completedItemsQuery = CompletedItemsQuery(dB)
            completedItemsQuery.markTaskCompleted(
                pcState.Visit.csvID,
                VisitItem.VitalSigns.Description,
                completedFlag
            )
        }
    }

    /**
     * Synchronized on the repository, so two saves never run at the same time. A given helper is
     * saved as it is. Otherwise a helper is built from the reading's code and pre-filled, and
     * value, when given, overrides its _value. Only this fallback path updates row and posts
     * vsrRowid. If no helper exists for the code, nothing is saved but the previous row is still
     * posted.
     */
    @Synchronized
    open fun saveNewVitalSignReadingsToDb(vitalSignReadings: VitalSignReadings, value: Number? = null, vitalSignsHelper: VitalSignsBaseHelper? = null, editSource: Int? = null) {
        vitalSignsHelper?.let {
            if (!mOutOfVisit)
                it.saveToDb(
                    pcState.Visit.csvID,
                    VisitStatus.Complete.Code,
                    vitalSignReadings.gettimeofreading(),
                    vitalSignReadings
                )
            else
                it.saveToDb(
                    pcState.Visit.csvID,
                    vitalSignReadings.getvisitstatus(),
                    vitalSignReadings.gettimeofreading(),
                    vitalSignReadings
                )
        }
            ?: run {
                val vsHelper = getHelper(vitalSignReadings.getvitalsigncode(), vitalSignReadings)
                vsHelper?.let {
                    value?.let { value ->
                        it._value = value
                    }
                    // In a visit the save goes under the visit with Complete status. Out of
                    // visit it keeps the reading's own status.
                    if (!mOutOfVisit)
                        it.saveToDb(
                            pcState.Visit.csvID,
                            VisitStatus.Complete.Code,
                            vitalSignReadings.gettimeofreading(),
                            vitalSignReadings
                        )
                    else
                        it.saveToDb(
                            pcState.Visit.csvID,
                            vitalSignReadings.getvisitstatus(),
                            vitalSignReadings.gettimeofreading(),
                            vitalSignReadings
                        )
                }

                // rowID is read after saveToDb, so it reflects the row the helper just wrote.
                vsHelper?.let { row = it.rowID }

                vsrRowid.postValue(row)
            }
    }

    /**
     * Returns the reading of the given type with the latest time of reading, or null for a null or
     * empty list. Because the comparison is strict, the first of two readings with equal times is
     * kept. A one-element list holding another type returns null straight away.
     */
    open fun getLastVitalSignReadings(vitalSignReadings: List<VitalSignReadings>?, type: VitalSigns): VitalSignReadings? {
        var vitalSignReading: VitalSignReadings? = null

        vitalSignReadings?.forEach {
            if (vitalSignReadings.size == 1 && it.getvitalsigncode() != type.TypeCode) return null
            if (vitalSignReading == null) {
                if (it.getvitalsigncode() == type.TypeCode) {
                    vitalSignReading = it
                }
            } else {
                if (it.gettimeofreading() > vitalSignReading!!.gettimeofreading() && it.getvitalsigncode() == type.TypeCode) {
                    vitalSignReading = it
                }
            }
        }

        return vitalSignReading
    }

    /**
     *  Delete a vital sign reading from the database
     */
    open fun deleteVSReading(vsHelper: VitalSignsBaseHelper, vsr: VitalSignReadings) {
        vsHelper.doDeleteOldReading(vsr)
    }

    /**
     * Removes the reading at the given index; a BP systolic reading
     * is deleted through the blood pressure helper
     */
    fun deleteVitalSigns(index: Int, bmiModel: BMIModel? = null) {
        // The index lookup runs before the coroutine, so an out-of-range index throws
        // IndexOutOfBoundsException to the caller. The database delete, the cache update and the
        // post happen in one transaction on IO. Failures there are rolled back and logged, not
        // rethrown.
        try {
            val vitalSignReading = mVitalSignReadings[index]
            workerScope.launch(ioCoroutineContext) {
                dB.beginTransaction(false)
                try {
                    // A systolic reading is deleted through a blood-pressure helper pre-filled
                    // with the reading. All other types go through the cached base helper.
                    if (VitalSigns.getByTypeCode(vitalSignReading.getvitalsigncode()) == VitalSigns.BPSYSTOLIC) {
                        val bpHelper = getHelper(VitalSigns.BLOODPRESSURE.TypeCode, vitalSignReading)
                        bpHelper?.doDeleteOldReading(vitalSignReading)
                    } else {
                        getVitalSignsBaseHelperRepo().doDeleteOldReading(vitalSignReading)
                    }
                    mVitalSignReadings.removeAt(index)
                    // When a BMI model is given, it recomputes the BMI, and if it reports the BMI
                    // as deleted, the BMI rows are also removed from the cache before the list is
                    // posted.
                    bmiModel?.let {
                        it.updateBMI()
                        if (it.isDeleted) {
                            mVitalSignReadings = it.removeBMIReadings(mVitalSignReadings)
                        }
                    }
                    mVitalSignReadingsLiveData.postValue(mVitalSignReadings)
                    dB.commitTransaction()
                } catch (e: Exception) {
                    dB.rollbackTransaction()
                    Logger.error(this.javaClass.name, e)
                }
            }
        } catch (e: Exception) {
            dB.rollbackTransaction()
            throw e
        }
    }

    open fun getVitalSignsTypes(): List<String> {
        return ArrayList()
    }

    /**
     * Insertion-ordered, so history rows keep the query order. Each value map has exactly one
     * entry, from the formatted time of reading to the reading text.
     */
    private val history = LinkedHashMap<VitalSignReadings, Map<String, String>>()
    private val historicalHistory = LinkedHashMap<VitalSignReadingHistory, Map<String, String>>()
    private val historyData = ArrayList<VitalSignHistoryModel>()
    private var historyDataMerger: List<VitalSignHistoryModel> = ArrayList()

    /**
     * Refreshes the circumference names, then rebuilds history with a new helper for typeCode. For
     * an unknown code, no helper exists and the previous result is returned unchanged.
     */
    fun getHistoryData(typeCode: String): List<VitalSignHistoryModel> {
        loadCircumfrenceLocations()
        getHelper(typeCode)?.let {
            loadHistory(it)
        }
        return historyDataMerger
    }

    /**
     * Appends past readings, fetching a second type id for paired types: BP systolic with
     * diastolic, weight with WEIGHTKGS, girth with GIRTHCMS. Any other type uses the helper's own
     * type id, which must be non-null.
     */
    fun loadHistoricalReadings(historicalReadings: ArrayList<VitalSignReadingHistory>, helper: VitalSignsBaseHelper) {
        when (helper._typeCodeId) {
            VitalSigns.BPSYSTOLIC.TypeId, VitalSigns.BPDIASTOLIC.TypeId -> {
                historicalReadings.addAll(helper.getHistoryByVitalSignCodeId(VitalSigns.BPSYSTOLIC.TypeId))
                historicalReadings.addAll(helper.getHistoryByVitalSignCodeId(VitalSigns.BPDIASTOLIC.TypeId))
            }
            VitalSigns.WEIGHT.TypeId -> {
                historicalReadings.addAll(helper.getHistoryByVitalSignCodeId(VitalSigns.WEIGHT.TypeId))
                historicalReadings.addAll(helper.getHistoryByVitalSignCodeId(VitalSigns.WEIGHTKGS.TypeId))
            }
            VitalSigns.GIRTH.TypeId -> {
                historicalReadings.addAll(helper.getHistoryByVitalSignCodeId(VitalSigns.GIRTH.TypeId))
                historicalReadings.addAll(helper.getHistoryByVitalSignCodeId(VitalSigns.GIRTHCMS.TypeId))
            }
            else -> {
                historicalReadings.addAll(helper.getHistoryByVitalSignCodeId(helper._typeCodeId!!))
            }
        }
    }

    /**
     * Collects current readings for the helper's code and past readings, keys each by its
     * formatted time, and skips diastolic rows as separate entries. getHistoricalReadingValue is
     * passed the whole historical list.
     */
    fun loadHistory(helper: VitalSignsBaseHelper) {
        val readings = helper.getByVitalSignCode(helper._typeCode)
        val historicalReadings = ArrayList<VitalSignReadingHistory>()
        loadHistoricalReadings(historicalReadings, helper)
        history.clear()
        historicalHistory.clear()

        readings.forEach {
            val reading = helper.getReadingValue(it)
            val timeOfReading = it.gettimeofreading()
            val kvp = HashMap<String, String>()
            kvp[HDateTime.DateFormat_MDY_HM_AMPM.format(timeOfReading)] = reading
            history[it] = kvp
        }

        if (historicalReadings.isNotEmpty()) {
            historicalReadings.forEach {
                if (it.gettypeid() != VitalSigns.BPDIASTOLIC.TypeId) {
                    val reading = helper.getHistoricalReadingValue(it, historicalReadings)
                    val timeOfReading = it.gettimeofreading()
                    val kvp = HashMap<String, String>()
                    kvp[HDateTime.DateFormat_MDY_HM_AMPM.format(timeOfReading)] = reading
                    historicalHistory[it] = kvp
                }
            }
        }
        // Current-visit rows are added before historical ones, so they take up the shared display
        // limit first. historyDataMerger is a copy, so clearing historyData later does not change
        // a list already returned.
        historyData.clear()
        parseCurrentVisitHistory(helper)
        parseVitalSignReadingHistory()
        historyDataMerger = ArrayList(historyData)
    }

    /**
     * Builds one row per past reading, with a method text chosen by type. It stops once
     * historyData reaches MAX_NUMBER_DISPLAYED_HISTORY_RECORDS, a limit shared with current rows.
     * With a limit of N and three current rows, at most N minus three past rows are added.
     */
    private fun parseVitalSignReadingHistory() {
        var method = ""
        for (history in historicalHistory) {
            if (historyData.size >= PCConstants.MAX_NUMBER_DISPLAYED_HISTORY_RECORDS) break
            method = ""

            when (history.key.gettypeid()) {
                VitalSigns.TEMP.TypeId -> history.key.tempType?.let { method = getTemperatureMeasureType(it) }
                // The stored blood sugar type character is turned into a string and mapped by
                // getBloodSugarType, so "F" gives "Fasting", "R" gives "Random", and anything else
                // gives "".
                VitalSigns.BLOODSUGAR.TypeId -> history.key.bloodSugarType?.let { method = getBloodSugarType(it.toString()) }
                VitalSigns.RESPIRATIONS.TypeId -> method = getRespirationTypesById(getVitalHistoryListByKey(history.key))
                VitalSigns.PULSE.TypeId -> history.key.pulseType?.let {
                    // Produces "pulse type ; characteristics", using an empty type name when the
                    // id is unknown.
                    method = getPulseTypeById(it).orEmpty() + " ; " + getPulseCharacteristicByIds(getVitalHistoryListByKey(history.key))
                }
                VitalSigns.O2SAT.TypeId -> method = loadChosenCharacteristics(getVitalHistoryListByKey(history.key))
                // Produces "location ; position". When a location is stored, a position must be
                // stored too, because bpPosition is asserted non-null.
                VitalSigns.BPSYSTOLIC.TypeId, VitalSigns.BLOODPRESSURE.TypeId -> history.key.bpLocation?.let { locationId ->
                    method = "${getBPLocationsDescription(locationId)} ; ${getBPPositionsDescription(history.key.bpPosition!!)}"
                }
                VitalSigns.WEIGHT.TypeId -> history.key.uom?.let { method = "$it: ${history.key.weightMethod}" }
                VitalSigns.GIRTH.TypeId -> history.key.uom?.let { method = it }
                VitalSigns.CALF.TypeId, VitalSigns.ANKLE.TypeId, VitalSigns.THIGH.TypeId,
                VitalSigns.INSTEP.TypeId, VitalSigns.MIDUPPERARM.TypeId -> {
                    // When both ids are present, the answers from the client reading id replace
                    // those from the visit reading id. The first answer is used as a 1-based
                    // location index.
                    var answers: List<Int>? = null
                    history.key.visitVitalReadingID?.let { vitalReadingId ->
                        answers = getVSModel().getVitalSignMultiAnswerByVisitVitalReadingID(vitalReadingId)
                    }
                    history.key.clientVitalReadingID?.let { vitalReadingId ->
                        answers = getVSModel().getVitalSignMultiAnswerByClientVitalReadingID(vitalReadingId)
                    }
                    if (answers != null && answers!!.isNotEmpty()) method = getCircLocation(answers!![0])
                }
            }

            var reading = history.value.getValue(history.value.keys.first())
            // Adds display units: "%" for Karnofsky and PPS, so 70 shows as "70%", " Sec" for
            // prothrombin time and " Inches" for height.
            if (history.key.gettypeid() == VitalSigns.KARNOFSKY.TypeId || history.key.gettypeid() == VitalSigns.PPS.TypeId) {
                reading += "%"
            }
            if (history.key.gettypeid() == VitalSigns.PROTH.TypeId) {
                reading += " Sec"
            }
            if (history.key.gettypeid() == VitalSigns.HEIGHT.TypeId) {
                reading += " Inches"
            }

            val vitalSignHistoryModel = VitalSignHistoryModel(reading, method, history.value.keys.first())
            historyData.add(vitalSignHistoryModel)
        }
    }

    private fun getBloodSugarType(bsType: String): String {
        return if (bsType.equals("F")) {
            "Fasting"
        } else if (bsType.equals("R")) {
            "Random"
        } else ""
    }

    /**
     * Here the visit reading id takes precedence: it is checked first and its answers are
     * returned. It returns an empty list when neither id is set.
     */
    private fun getVitalHistoryListByKey(vitalHistory: VitalSignReadingHistory): List<Int> {
        vitalHistory.visitVitalReadingID?.let { vitalReadingId ->
            return getVSModel().getVitalSignMultiAnswerByVisitVitalReadingID(vitalReadingId)
        }
        vitalHistory.clientVitalReadingID?.let { vitalReadingId ->
            return getVSModel().getVitalSignMultiAnswerByClientVitalReadingID(vitalReadingId)
        }
        return emptyList()
    }

    /**
     * Builds rows for current readings, taking most method texts from the reading XML through
     * parseReading. It honours the same display limit as the historical rows.
     */
    private fun parseCurrentVisitHistory(helper: VitalSignsBaseHelper) {
        for (history in history) {
            if (historyData.size >= PCConstants.MAX_NUMBER_DISPLAYED_HISTORY_RECORDS) break
            var method = ""

            when (history.key.getvitalsigncode()) {
                // The first element text in the reading XML is taken as the temperature type id; a
                // negative id gives an empty method. Non-numeric text throws
                // NumberFormatException.
                VitalSigns.TEMP.TypeCode -> method = if (parseReading(history.key.getreading(), false).toInt() >= 0) {
                    getTemperatureMeasureType(parseReading(history.key.getreading(), false).toInt())
                } else {
                    ""
                }
                // excludeOthers is true here, so only the first element text of the blood sugar
                // XML is kept.
                VitalSigns.BLOODSUGAR.TypeCode -> method = parseReading(history.key.getreading(), true)
                VitalSigns.RESPIRATIONS.TypeCode -> method = getRespirationTypes(history.key)
                VitalSigns.PULSE.TypeCode -> {
                    // Requires the pulse helper that getHelper returns for the PULSE code; any
                    // other helper type would fail the cast. Characteristics are appended after "
                    // ; " only when some are stored.
                    method = getPulseTypeById((helper as VitalSignsPulseHelper).getTypeId(history.key)).orEmpty()
                    val pulseCharId = VitalSignsPulseHelper.getCharIds(history.key)
                    if (!pulseCharId.isNullOrEmpty()) {
                        method += " ; " + getPulseCharacteristicByIds(pulseCharId)
                    }
                }
                VitalSigns.O2SAT.TypeCode -> method = getOxygenSatCharsString(history.key)
                VitalSigns.BPSYSTOLIC.TypeCode, VitalSigns.BLOODPRESSURE.TypeCode -> method = getBloodPressureHistoryMethod(history.key)
                VitalSigns.WEIGHT.TypeCode -> method = parseReading(history.key.getreading(), false)
                // The first element text is taken as a 1-based circumference location.
                VitalSigns.CALF.TypeCode, VitalSigns.ANKLE.TypeCode, VitalSigns.THIGH.TypeCode,
                VitalSigns.INSTEP.TypeCode, VitalSigns.MIDUPPERARM.TypeCode -> method = getCircLocation(parseReading(history.key.getreading(), false).toInt())
                else -> method = parseReading(history.key.getreading(), false)
            }

            var reading = history.value.getValue(history.value.keys.first())

            if (history.key.getvitalsigncode() == VitalSigns.KARNOFSKY.TypeCode || history.key.getvitalsigncode() == VitalSigns.PPS.TypeCode) {
                reading += "%"
            }
            if (history.key.getvitalsigncode() == VitalSigns.PROTH.TypeCode) {
                reading += " Sec"
            }
            if (history.key.getvitalsigncode() == VitalSigns.HEIGHT.TypeCode) {
                reading += " Inches"
            }
            val vitalSignHistoryModel = VitalSignHistoryModel(reading, method, history.value.keys.first())
            historyData.add(vitalSignHistoryModel)
        }
    }
    /**
     * chipValue is 1-based, so 1 gives element 0. It returns an empty string when names are not
     * loaded, and a value outside 1 to size throws IndexOutOfBoundsException.
     */
    private fun getCircLocation(chipValue: Int): String {
        vitalSignLocations?.get(chipValue - 1)?.let {
            return it
        }
        return ""
    }

    /**
     * Produces "location: position", or just one of them when only one is stored, or "" when
     * neither is. Note that this uses ": " where the historical rows use " ; ".
     */
    private fun getBloodPressureHistoryMethod(vitalSignReadings: VitalSignReadings): String {
        val builder = StringBuilder("")
        VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "location").apply {
            var location = ""
            if (this.isNotEmpty()) {
                location = getBPLocationsDescription(this.toInt())
                builder.append(location)
            }
        }
        VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "position").apply {
            var pos = ""
            if (this.isNotEmpty()) {
                pos = getBPPositionsDescription(this.toInt())
                if (builder.isEmpty()) {
                    builder.append(pos)
                } else {
                    builder.append(": $pos")
                }
            }
        }
        return builder.toString()
    }

    open fun getRespirationTypes(vitalSignReading: VitalSignReadings): String {
        val respList = VitalSignsRespirationHelper.getCharIds(vitalSignReading)
        return getRespirationTypesById(respList)
    }

    /**
     * Descriptions longer than three characters go through toCapitalizedWords, and shorter ones
     * are kept as they are. Unknown ids are skipped, and the rest are joined with joinToString's
     * default ", ".
     */
    open fun getRespirationTypesById(respList: List<Int>): String {
        val typesList = ArrayList<String>()
        for (item in respList) {
            getRespirationTypeById(item).apply {
                if (this != null) {
                    val types = if (this.length > 3) this.toCapitalizedWords() else this
                    if (types != null) {
                        typesList.add(types)
                    }
                }
            }
        }
        return typesList.joinToString()
    }

    open fun getTemperatureTypeList(): List<TempTypes> {
        if (mTempTypesList.isEmpty()) {
            loadTempTypes()
        }
        return mTempTypesList
    }

    /**
     * Maps the current cache without loading it, so it returns an empty list until loadTempTypes
     * or getTemperatureTypeList has run.
     */
    open fun getTemperatureTypes(): List<String> {
        return mTempTypesList.map {
            it.description
        }
    }

    /**
     * Loads the pulse types on demand and returns null for an unknown id.
     */
    open fun getPulseTypeById(pulseTypeId: Int): String? {
        for (item in getPulseTypes()) {
            if (pulseTypeId == item.pulseTypeID) {
                return item.description
            }
        }
        return null
    }

    /**
     * Unknown ids add an empty piece, but a separator is still added once text exists: [1, 99, 2]
     * gives "A, , B". A leading unknown id adds nothing, so [99, 1] gives "A".
     */
    open fun getPulseCharacteristicByIds(pulseCharacteristicId: List<Int>): String {
        val pulseCharList = StringBuilder()
        for (item in pulseCharacteristicId) {
            if (!pulseCharList.isBlank()) pulseCharList.append(", ")
            val selectedValue: PulseCharacteristics? = getPulseCharacteristics().firstOrNull { it.pulseCharID == item }
            pulseCharList.append(selectedValue?.description.orEmpty())
        }
        return pulseCharList.toString()
    }

    private fun getRespirationTypeById(respirationTypeId: Int): String? {
        for (item in getRespirationTypes()) {
            if (respirationTypeId == item.respCharID) {
                return item.description
            }
        }
        return null
    }

    open fun getRespirationTypesData(): LiveData<List<RespCharacteristics>> {
        return liveData(ioCoroutineContext) {
            emit(getRespirationTypes())
        }
    }

    /**
     * Records the reading's characteristic ids as the current selection before building their
     * text.
     */
    open fun getOxygenSatCharsString(vitalSignReadings: VitalSignReadings): String {
        val ioIdList = VitalSignsO2SatsHelper.getCharIds(vitalSignReadings)
        oxyCharSelectedList = ioIdList
        return loadChosenCharacteristics(ioIdList)
    }

    /**
     * Returns "" for an empty list. A separator is added before every id after the first, whether
     * or not that id matches a characteristic, and matched descriptions are trimmed.
     */
    fun loadChosenCharacteristics(list: List<Int>): String {
        if (list.isEmpty()) {
            return ""
        }

        val desc = StringBuffer()
        for (s in list) {
            if (desc.isNotEmpty()) {
                desc.append(", ")
            }
            for (str in getOxygenCharacteristics()) {
                if (str.getO2SatCharID() == s) {
                    desc.append(str.description.trim())
                    break
                }
            }
        }
        return desc.toString()
    }

    /**
     * Returns null for a null reading; otherwise it returns a location helper for that reading's
     * code.
     */
    open fun getLocationHelper(vitalSignReading: VitalSignReadings?): VitalSignLocationHelper? {
        val vsCode = vitalSignReading?.getvitalsigncode() ?: ""
        return if (vitalSignReading == null) null else VitalSignLocationHelper(dB, getPcState(), vsCode)
    }

    /**
     * Builds one selection per service-line type except BMI, with id 0 and the current agent and
     * patient. Code, type id, display order and required flag come from the type. It returns null
     * when no type list is available.
     */
    open fun getVitalSignSelections(): List<VitalSignsSelections>? {
        val vitalsignTypes = getVitalSignTypeList() ?: return null
        return vitalsignTypes
            .filter { it.vitalSignCode != VitalSigns.BMI.TypeCode }
            .map { vitalsignType ->
                VitalSignsSelections(
                    0L,
                    pcState.Agent.agentID,
                    null,
                    pcState.Patient.patientID,
                    'N',
                    'S',
                    null,
                    vitalsignType.vitalSignCode,
                    null,
                    null,
                    vitalsignType.vitalSignTypeId,
                    vitalsignType.displayOrder,
                    vitalsignType.fieldRequired,
                    vitalsignType.vitalSignCode
                )
            }
    }

    /**
     * Uses the caller's list as the cache and creates a new LiveData holding it. Because setValue
     * is used, this has to run on the main thread. Observers of the previous LiveData are not
     * updated, so callers need to call getVitalSigns again.
     */
    fun setVitalReadingsList(vitalSignReadings: ArrayList<VitalSignReadings>) {
        mVitalSignReadings = vitalSignReadings
        mVitalSignReadingsLiveData = MediatorLiveData()
        mVitalSignReadingsLiveData.value = mVitalSignReadings
    }
    companion object {
        /**
         * Walks the reading XML with a pull parser. On a reading or value start tag, the parser is
         * advanced one extra event before the loop's own advance. For any other start tag, it
         * moves to the next event and takes its text: the first text is appended as it is, and
         * later texts are appended after ": " unless excludeOthers is set. An element with no text
         * contributes nothing, because text is null on an end tag.
         */
        @JvmStatic
        fun parseReading(reading: String, excludeOthers: Boolean): String {
            try {
                val builder = StringBuilder("")
                val factory = XmlPullParserFactory.newInstance()
                factory.isNamespaceAware = true
                val xpp = factory.newPullParser()
                xpp.setInput(StringReader(reading))
                var eventType = xpp.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && xpp.name == "reading" ||
                        eventType == XmlPullParser.START_TAG && xpp.name == "value"
                    ) {
                        xpp.next()
                    } else if (eventType == XmlPullParser.START_TAG) {
                        xpp.next()
                        xpp.text?.let {
                            if (builder.isEmpty()) {
                                builder.append(it)
                            } else if (!excludeOthers) {
                                builder.append(": $it")
                            }
                        }
                    }
                    eventType = xpp.next()
                }
                return builder.toString()
            } catch (ex: Exception) {
                // The parse error is logged and rethrown. parseCurrentVisitHistory does not catch
                // it, so malformed reading XML stops the history build.
                Logger.info("Reapository except on parsing reading string: ", ex.message)
                throw ex
            }
        }
    }

    /**
     * Loads the encounters recorded for the current episode.
     */
    fun loadEncounters(): List<PatientEncounters> {
        return PatientEncountersQuery(dB).loadByPatientEncountersEpiid(getPcState().Episode.epiID)
    }

    /**
     * Matches the code ignoring case and returns null when no types are available or none match.
     */
    fun getVitalSignsType(vsCode: String): VitalSignTypes? {
        val vitalSignTypes = getVitalSignTypeList() ?: return null
        return vitalSignTypes.firstOrNull { it.vitalSignCode.equals(vsCode, true) }
    }

    /**
     * The getter loads positions on first access when the cache is empty. The setter replaces only
     * the object list and leaves bPPositions as it was; the three properties below follow the same
     * rule.
     */
    open var bPPositionsList: List<BPPositions>
        get() {
            if (mBPPositionsList.isEmpty()) {
                loadBPPositions()
            }
            return mBPPositionsList
        }
        set(bpPos) {
            mBPPositionsList = bpPos
        }

    open var bPPositions: MutableList<String>
        get() {
            if (mBPPositions.isEmpty()) {
                loadBPPositions()
            }
            return mBPPositions
        }
        set(positions) {
            mBPPositions = positions
        }

    open var bPLocationsList: List<BPLocations>
        get() {
            if (mBPLocationsList.isEmpty()) {
                loadBPLocations()
            }
            return mBPLocationsList
        }
        set(bpLocations) {
            mBPLocationsList = bpLocations
        }

    open var bPLocations: MutableList<String>
        get() {
            if (mBPLocations.isEmpty()) {
                loadBPLocations()
            }
            return mBPLocations
        }
        set(locations) {
            mBPLocations = locations
        }
}
