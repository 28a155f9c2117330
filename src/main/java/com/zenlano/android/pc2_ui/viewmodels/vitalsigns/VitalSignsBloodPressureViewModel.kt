/*
 * Backs the blood pressure entry screen: creating the model loads the location and position lists,
 * and setVitalSignReadings unpacks a stored reading into bound fields and into init* snapshots.
 * The UI edits systolic, diastolic, location, position and the max-exceeded flag. isDirty compares
 * these fields with the snapshots. saveVitalSignReadings validates the fields and saveVital writes
 * them through the helper and repository; editing an existing reading deletes
 * originalBloodPressureReading first. getViewData and restoreViewData carry both the snapshots and
 * the current field values across a restore.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignBloodPressure
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.LWBase
import com.zenlano.core.Utilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsBloodPressureHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import java.io.IOException
import javax.inject.Inject
import javax.xml.parsers.ParserConfigurationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.xml.sax.SAXException

class VitalSignsBloodPressureViewModel @Inject constructor(val repo: VitalSignsRepository) : VitalSignsBaseViewModel() {
    /**
     * Clone of the reading, made at the end of setVitalSignReadings; saveVital deletes it from the
     * repository when an existing reading is edited.
     */
    var originalBloodPressureReading: VitalSignReadings? = null
    private var bloodPressureReadings: VitalSignReadings? = null
    private var vsHelper: VitalSignsBloodPressureHelper? = null

    /**
     * Stays -1 until setVitalSignReadings sets it to the reading's rowid, or to 0 when that rowid
     * is null.
     */
    var rowId: Int = -1
        private set
    /**
     * Snapshot values from the loaded reading: isDirty compares the bound fields against them, and
     * saveVital treats all of them empty with the flag at 'N' as a brand-new reading.
     */
    private var initBloodPressure = ""
    private var initSystolic = ""
    private var initDiastolic = ""
    private var initLocation = ""
    private var initPosition = ""
    /**
     * Flag convention used throughout: 'Y' means the instrument maximum was exceeded and 'N' means
     * it was not.
     */
    private var initMaxButton = 'N'

    val systolic = ObservableField("")
    val diastolic = ObservableField("")
    val location = ObservableField("")
    val position = ObservableField("")
    val maxButton = ObservableField('N')
    /**
     * Receives 'Y' or 'N' after the flag changes and 'C' after a clear; every write uses
     * postValue, so it can be updated from background coroutines.
     */
    val maxButtonLiveData = MutableLiveData<Char>()

    val systolicErrorMessage = ObservableField("")
    val diastolicErrorMessage = ObservableField("")
    val locationErrorMessage = ObservableField("")
    val positionErrorMessage = ObservableField("")
    var showHistoryData: MutableLiveData<Boolean> = MutableLiveData()
    var liveRowId: MutableLiveData<Int> = MutableLiveData()

    private var updatedTimeOfReading: HDateTime = HDateTime()
    /**
     * Dispatcher that setVitalSignReadings runs on; it is a public var, so callers can replace the
     * IO default.
     */
    var coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO

    init {
        // Load the location and position lists in the background before flagging the model as initialized
        viewModelScope.launch() {
            withContext(ioCoroutineContext) {
                repo.loadBPLocations()
                repo.loadBPPositions()
                initBase(repo, getTypeCode())
                // Posted only after both lists have loaded and initBase has returned, because
                // setVitalSignReadings turns stored ids into descriptions through these lists.
                isInitialized.postValue(true)
            }
        }
    }

    fun getVitalSigns(): LiveData<List<VitalSignReadings>> = repo.getVitalSigns()


    fun getVitalSignRowId(): MutableLiveData<Int> {
        return repo.getVitalSignReadingsRowID()
    }


    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        updatedTimeOfReading = timeOfReadings
        bloodPressureReadings?.settimeofreading(timeOfReadings)
    }


    fun getBloodPressureVitalSignReadings() = bloodPressureReadings
    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        // The fields are filled inside this coroutine, so they change some time after the call
        // returns, on coroutineDispatcher rather than the caller's thread.
        viewModelScope.launch(coroutineDispatcher) {
            bloodPressureReadings = vsr
            bloodPressureReadings?.let { vs ->
                vs.setLWState(
                    if (vs.rowid != null && vs.rowid > 0) {
                        LWBase.LWStates.CHANGED
                    } else {
                        LWBase.LWStates.NEW
                    }
                )

                // With no reading, the init* values keep whatever they already held (initially
                // empty and 'N'), and those values are still pushed into the fields below.
                vs.getreading()?.let {
                    val vsHelper = getBloodPressureHelper()
                    initBloodPressure = vsHelper?.getReadingValue(vs).toString()

                    initLocation = VitalSignsBaseHelper.getXmlValue(vs, "location")
                    initPosition = VitalSignsBaseHelper.getXmlValue(vs, "position")

                    // Stored values are ids; show their descriptions instead
                    if (initLocation.isNotEmpty()) {
                        // The reading stores location and position as numeric ids. The fields show
                        // the matching descriptions, and saveVital maps them back to ids.
                        initLocation = repo.getBPLocationsDescription(initLocation.toInt())
                    }

                    if (initPosition.isNotEmpty()) {
                        initPosition = repo.getBPPositionsDescription(initPosition.toInt())
                    }

                    // When the max flag is set, no numbers are split out, so the systolic and
                    // diastolic snapshots keep their earlier values.
                    if (!Utilities.toBoolean(vs.getinstrumentmaxexceeded())) {
                        initSystolic = getSystolicFromValue(initBloodPressure)
                        initDiastolic = getDiastolicFromValue(initBloodPressure)
                    }
                    initMaxButton = vs.getinstrumentmaxexceeded()

                }

                systolic.set(initSystolic)
                diastolic.set(initDiastolic)
                location.set(initLocation)
                position.set(initPosition)
                maxButton.set(initMaxButton)
                // Both the base class flag and the bound field are set, so the checkbox and the UI
                // observers start in the same state.
                maxExceeded = initMaxButton == 'Y'
                maxButtonLiveData.postValue(maxButton.get())
                rowId = vs.rowid ?: 0
                isMaxButtonEnabled.set(isMaxEnabled())

                // The clone is taken after the LW state is set, so the saved original carries NEW
                // or CHANGED.
                originalBloodPressureReading = vs.clone() as VitalSignReadings

            }
        }
    }

    /**
     * Splits on the exact " / " separator that formattedBloodPressure produces. For example, "120
     * / 80" yields "120", and an empty or null value yields "".
     */
    private fun getSystolicFromValue(bloodPressureValue: String?): String {
        return if (!Utilities.isNullOrEmpty(bloodPressureValue)){
            val values = bloodPressureValue?.split(" / ")
            values?.get(0).toString()
        } else ""
    }

    /**
     * Returns the part after " / ". For example, "120 / 80" yields "80".
     */
    private fun getDiastolicFromValue(bloodPressureValue: String?): String {
        return if (!Utilities.isNullOrEmpty(bloodPressureValue)){
            val values = bloodPressureValue?.split(" / ")
            values?.get(1).toString()
        } else ""
    }


    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun getXmlValue(vitalSignReadings: VitalSignReadings, nodeName: String): String {
        return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, nodeName) ?: ""
    }

    fun getTypeCode(): String {
        return VitalSigns.BLOODPRESSURE.TypeCode
    }

    fun getBPLocation() = repo.bPLocations

    fun getBPPosition() = repo.bPPositions

    val isMaxExceeded: Boolean
        get() = maxButton.get() == 'Y'

    /**
     * Turning the flag on clears all four inputs and any error text, because no values are
     * recorded for a reading over the instrument maximum. Turning it off leaves the fields as they
     * are.
     */
    override fun onMaxExceededChanged() {
        if (maxExceeded) {
            maxButton.set('Y')
            maxButton.notifyChange()
            systolic.set("")
            diastolic.set("")
            position.set("")
            location.set("")
            resetError()
        } else {
            maxButton.set('N')
        }

        maxButtonLiveData.postValue(maxButton.get())
    }

    /**
     * Unchanged fields are never dirty. Changed fields count as dirty unless everything is now
     * empty with the flag at 'N'. For example, clearing a loaded 120 / 80 reading reports not
     * dirty, while typing 120 into an empty form reports dirty.
     */
    override fun isDirty(): Boolean {
        if (systolic.get() == initSystolic && diastolic.get() == initDiastolic
            && location.get() == initLocation && position.get() == initPosition &&
            maxButton.get() == initMaxButton
        ) {
            return false
        }

        return !isNewEmptyVitalSign()
    }


    override fun showHistory() {
        showHistoryData.postValue(true)
    }


    /**
     * Ties the new reading to the current encounter and visit csvid from the repository state.
     */
    fun createNewSaveVitalSignReadings(vitalSignCode: String) {
        bloodPressureReadings = VitalSignReadings(vitalSignCode, repo.getPcState().Encounter.encounterID)
            .also {
                it.setLWState(LWBase.LWStates.NEW)
                it.setcsvid(repo.getPcState().Visit.csvID)
            }
        bloodPressureReadings?.setLWState(LWBase.LWStates.NEW)
    }


    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(
            VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID)
        )
    }


    /**
     * Created lazily from the repository database and state on first use; setBloodPressureHelper
     * can put a different helper in its place.
     */
    fun getBloodPressureHelper(): VitalSignsBloodPressureHelper? {
        if (vsHelper == null) {
            vsHelper = VitalSignsBloodPressureHelper(repo.dB, repo.getPcState())
        }

        return vsHelper
    }

    fun setBloodPressureHelper(bpHelper: VitalSignsBloodPressureHelper?) {
        vsHelper = bpHelper
    }


    /**
     * Only systolic goes into the value node, while diastolic reaches the repository through the
     * helper's fields. For example, systolic 120 with location id 3 and position id 1 gives
     * <reading><value>120</value><location>3</location><position>1</position></reading>. When the
     * flag is 'Y', the location and position tags are left empty.
     */
    private fun getBloodPressureReading(bpHelper: VitalSignsBloodPressureHelper): VitalSignReadings? {
        var vsReading =
            String.format("<reading><value>%1\$s</value>%2\$s</reading>", "${systolic.get()}", "<location></location><position></position>")
        if (maxButton.get() == 'N') {
            vsReading = String.format(
                "<reading><value>%1\$s</value>%2\$s</reading>",
                "${systolic.get()}",
                "<location>${bpHelper._location}</location><position>${bpHelper._position}</position>"
            )
        }

        // Uses the systolic type code with encounter 0, and copies the date and time from the
        // current reading.
        val vsr = VitalSignReadings(VitalSigns.BPSYSTOLIC.TypeCode, 0).apply {
            this.setreading(vsReading)
            this.setvsdate(bloodPressureReadings?.getvsdate())
            this.setvstime(bloodPressureReadings?.getvstime())
        }
        return vsr
    }

    fun formattedBloodPressure(systolic: String, diastolic: String): String {
        return "$systolic / $diastolic"
    }

    /**
     * When unableToCollectAll is true, an invalid form is skipped silently. When it is false, the
     * field errors are shown instead.
     */
    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        if (unableToCollectAll) {
            if (isValid()) {
                saveVital()
            }
        } else {
            if (isValid()) {
                saveVital()
            } else {
                showError()
            }
        }
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        bloodPressureReadings?.setvstime(time)
        bloodPressureReadings?.setvsdate(date)
    }

    /**
     * The systolic and diastolic errors use a single space, which marks the field without showing
     * any text. Location and position show "Required". A diastolic value above systolic marks the
     * diastolic field.
     */
    override fun showError() {
        if (isSystolicEmpty) {
            systolicErrorMessage.set(" ")
        }

        if (isDiastolicEmpty) {
            diastolicErrorMessage.set(" ")
        }

        if (isDiastolicGreaterThanSystolic) {
            diastolicErrorMessage.set(" ")
        }

        if (isLocationEmpty) {
            locationErrorMessage.set("Required")
        }

        if (isPositionEmpty) {
            positionErrorMessage.set("Required")
        }
    }

    private val isSystolicEmpty: Boolean
        get() {
            return systolic.get() == "" || systolic.get() == null
        }

    private val isDiastolicEmpty: Boolean
        get() {
            return diastolic.get() == "" || diastolic.get() == null
        }


    private val isLocationEmpty: Boolean
        get() {
            return location.get() == ""
        }

    private val isPositionEmpty: Boolean
        get() {
            return position.get() == ""
        }


    /**
     * Compares the values as integers only when both are filled in. For example, systolic "80"
     * with diastolic "120" gives true.
     */
    private val isDiastolicGreaterThanSystolic: Boolean
        get() {
            return !isSystolicEmpty &&
                    !isDiastolicEmpty &&
                    diastolic.get().toString().toInt() > systolic.get().toString().toInt()
        }

    override fun resetError() {
        systolicErrorMessage.set("")
        diastolicErrorMessage.set("")
        locationErrorMessage.set("")
        positionErrorMessage.set("")
    }

    private fun saveVital() {
        val vsHelper = getBloodPressureHelper() ?: throw NullPointerException("vsHelper Was Not Initialized")
        // Converts the displayed descriptions back to the ids that getBloodPressureReading writes
        // into the XML.
        val location = repo.getBPLocationsId(location.get().toString())
        val position = repo.getBPPositionsId(position.get().toString())

        // Empty or non-numeric text becomes null on the helper.
        vsHelper._diastolic = diastolic.get()?.toIntOrNull()
        vsHelper._systolic = systolic.get()?.toIntOrNull()
        vsHelper._location = location
        vsHelper._position = position
        vsHelper._instrumentMaxExceeded = (maxButton.get() == 'Y')

        getBloodPressureReading(vsHelper)?.let {
            // All-empty snapshots with flag 'N' mean nothing was loaded, so the reading is
            // inserted as NEW. Otherwise it is forced to CHANGED and the original record is
            // deleted before the save.
            if (initSystolic.isEmpty() && initDiastolic.isEmpty() && initLocation.isEmpty() && initPosition.isEmpty() && initMaxButton == 'N') {
                it.setLWState(LWBase.LWStates.NEW)

            } else {
                it.setLWStateForced(LWBase.LWStates.CHANGED)
                // The edited reading replaces the previously saved one
                originalBloodPressureReading?.let { originalRecord -> repo.deleteVSReading(vsHelper, originalRecord) }
            }
            // Uses the time from updateTimeOfReading, or the HDateTime created with this model if
            // that was never called.
            it.settimeofreading(updatedTimeOfReading)
            repo.saveNewVitalSignReadingsToDb(it, value = null, vitalSignsHelper = vsHelper)
        }


    }

    override fun onClearClicked() {
        systolic.set("")
        diastolic.set("")
        location.set("")
        position.set("")
        maxButton.set('N')
        maxExceeded = false
        // Posts 'C' rather than the new 'N', so a clear can be told apart from unticking the max
        // checkbox.
        maxButtonLiveData.postValue('C')
        resetError()
    }

    override fun isMaxEnabled(): Boolean
        {
            return UIUtilities.isVitalSignMaxEnabled(VitalSigns.BLOODPRESSURE.TypeCode)
        }


    override fun isNewEmptyVitalSign(): Boolean
        {
            return systolic.get() == "" && diastolic.get() == "" && location.get() == "" && position.get() == "" && maxButton.get() == 'N'
        }


    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    /**
     * Existing errors are cleared first, so only showError sets new ones. A 'Y' flag passes
     * without checking any field.
     */
    override fun isValid(): Boolean
        {
            resetError()

            return if (maxButton.get() == 'Y') {
                true
            } else {
                !isSystolicEmpty && !isDiastolicEmpty && !isLocationEmpty && !isPositionEmpty && !isDiastolicGreaterThanSystolic
            }

        }


    /**
     * Packs the snapshots and the current field values, so that restoreViewData can rebuild both
     * the dirty baseline and the inputs.
     */
    override fun getViewData(): ViewDataVitalSignBloodPressure {
        val viewData = ViewDataVitalSignBloodPressure(vitalSignCode).apply {
            mInitBloodPressure = initBloodPressure
            mInitSystolic = initSystolic
            mInitDiastolic = initDiastolic
            mInitLocation = initLocation
            mInitPosition = initPosition
            mInitMaxButton = initMaxButton
            mSystolic = systolic.get() ?: ""
            mDiastolic = diastolic.get() ?: ""
            mLocation = location.get() ?: ""
            mPosition = position.get() ?: ""
            mMaxButton = maxButton.get() ?: 'N'
        }
        return viewData
    }

    /**
     * The cast requires blood pressure view data. The flag is restored through maxExceeded, while
     * maxButton and maxButtonLiveData are not set here.
     */
    override fun restoreViewData(viewData: ViewDataVitalSign) {
        val bp = viewData as ViewDataVitalSignBloodPressure
        initBloodPressure = bp.mInitBloodPressure
        initSystolic = bp.mInitSystolic
        initDiastolic = bp.mInitDiastolic
        initLocation = bp.mInitLocation
        initPosition = bp.mInitPosition
        initMaxButton = viewData.mInitMaxButton


        systolic.set(bp.mSystolic)
        diastolic.set(bp.mDiastolic)
        location.set(bp.mLocation)
        position.set(bp.mPosition)
        maxExceeded = viewData.mMaxButton == 'Y'
        isMaxButtonEnabled.set(isMaxEnabled())

    }


    /**
     * Fixed alpha values for disabled (half transparent) and enabled (opaque) views.
     */
    fun getViewDisabledAlpha(): Float {
        return 0.5f
    }

    fun getViewEnabledAlpha(): Float {
        return 1.0f
    }
}
