package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignBloodSugar
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsBloodSugarHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import org.xml.sax.SAXException
import java.io.IOException
import javax.inject.Inject
import javax.xml.parsers.ParserConfigurationException

class VitalSignsBloodSugarViewModel @Inject constructor(
    repo: VitalSignsRepository
) : VitalSignsBaseEditViewModelImpl(repo) {

    var vsHelper: VitalSignsBloodSugarHelper? = null
    private val chipGroupLiveData = MutableLiveData("")
    val chipErrorState = MutableLiveData<Boolean>()
    private val initType = MutableLiveData("")
    private val initNotes = MutableLiveData("")
    val currentNote = MutableLiveData("")

    init {
        initBase(repo, VitalSigns.BLOODSUGAR.TypeCode)
    }

    fun loadData() {
        if (getVitalReading()?.getreading() != null) {
            initType.postValue(getVitalReading()?.let { repo.getBloodSugarType(it) })
            initNotes.postValue(getVitalReading()?.let { repo.getBloodSugarNotes(it) })
            chipGroupLiveData.postValue(initType.value)
            currentNote.postValue(initNotes.value)
        } else {
            createNewVitalSignReadings(VitalSigns.BLOODSUGAR.TypeCode)
        }
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        getVitalReading()?.settimeofreading(timeOfReadings)
    }

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    override fun isDirty(): Boolean =
        super.isDirty() && (initType.value != chipGroupLiveData.value)

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // When collection is marked incomplete, an invalid reading is skipped without showing
        // errors. Otherwise an invalid reading shows errors.
        if (unableToCollectAll) {
            if (isValid()) {
                saveVital()
            }
        } else if (isValid()) {
            saveVital()
        } else {
            showError()
        }
    }

    private fun saveVital() {
        // Before each save the helper is refreshed from the current chip, value and note. A
        // missing reading throws instead of saving.
        val bloodSugarHelper = getBloodSugarHelper()
            ?: throw NullPointerException("vsHelper Was Not Initialized")
        if (getVitalReading() == null) throw NullPointerException("vitalReading Was Not Initialized")
        repo.saveNewVitalSignReadingsToDb(
            getVitalReading() as VitalSignReadings,
            null,
            bloodSugarHelper
        )
    }

    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        setVitalReading(vsr)
        getVitalReading()?.let {
            // The reading is always marked NEW, whether or not it already holds a value.
            it.setLWState(LWBase.LWStates.NEW)
            if (getVitalReading()?.getreading() != null) {
                setMRowId(getVitalReading()?.getROWID())
                getInitValue().set(
                    VitalSignsBaseHelper.getXmlValue(
                        getVitalReading(),
                        "value"
                    )
                )
                // Type and notes come from the reading's XML. Without a reading value they keep
                // their previous values.
                initType.value = VitalSignsBaseHelper.getXmlValue(getVitalReading(), "type")
                initNotes.value = VitalSignsBaseHelper.getXmlValue(getVitalReading(), "notes")
            }
            // Current fields start equal to the initial ones, so a freshly set reading compares as
            // unchanged.
            getCurrentValue().set(getInitValue().get())
            currentNote.value = initNotes.value
            chipGroupLiveData.value = initType.value
            setMRowId(it.getROWID())
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    val chipData: LiveData<String>
        get() = chipGroupLiveData

    fun onFastingSelected() {
        // These chip codes are stored as the type. An empty code means nothing is selected, which
        // isValid rejects.
        chipGroupLiveData.postValue("F")
    }

    fun onRandomSelected() {
        chipGroupLiveData.postValue("R")
    }

    fun updateNote(note: String) {
        currentNote.value = note
    }

    override fun onClearClicked() {
        super.onClearClicked()
        chipGroupLiveData.postValue("")
        currentNote.value = ""
    }

    override fun isValid(): Boolean {
        return super.isValid() && chipGroupLiveData.value != ""
    }

    fun getBloodSugarHelper(): VitalSignsBloodSugarHelper? {
        if (vsHelper == null) {
            vsHelper = VitalSignsBloodSugarHelper(repo.getDB(), repo.getPcState())
        }
        // Every call overwrites the helper fields. Only whole numbers parse: "98" gives 98, while
        // "98.5" or "" give null.
        vsHelper?.let {
            it._type = chipGroupLiveData.value
            it._bloodSugar = getCurrentValue().get()?.toIntOrNull()
            it._notes = currentNote.value
        }
        return vsHelper
    }

    fun setBloodSugarHelper(bpHelper: VitalSignsBloodSugarHelper?) {
        vsHelper = bpHelper
    }

    override fun showError() {
        if (getCurrentValue().get().isNullOrEmpty()) {
            getValueErrorMessage().set("Required")
        } else {
            getValueErrorMessage().set("")
        }
        // The chip error is only raised here, and resetError is what clears it.
        if (chipGroupLiveData.value.isNullOrEmpty()) {
            chipErrorState.postValue(true)
        }
    }

    override fun resetError() {
        getValueErrorMessage().set("")
        chipErrorState.postValue(false)
    }

    override fun getViewData(): ViewDataVitalSignBloodSugar =
        ViewDataVitalSignBloodSugar(vitalSignCode).apply{
            // Null fields are stored as empty strings, and a missing max button is stored as 'N'.
            setMInitValue(getInitValue().get() ?: "")
            setMInitNotes(initNotes.value ?: "")
            setMInitType(initType.value ?: "")
            setMCurrentValue(getCurrentValue().get() ?: "")
            setMCurrentNote(currentNote.value ?: "")
            setMCurrentType(chipGroupLiveData.value ?: "")
            setMMaxButton(getMaxButton().get() ?: 'N')
        }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        with(viewData as ViewDataVitalSignBloodSugar) {
            // ObservableFields update at once, while the LiveData values are posted and change
            // later on the main thread.
            getInitValue().set(viewData.getMInitValue())
            initNotes.postValue(viewData.getMInitNotes())
            initType.postValue(viewData.getMInitType())
            getCurrentValue().set(viewData.getMCurrentValue())
            currentNote.postValue(viewData.getMCurrentNote())
            chipGroupLiveData.postValue(viewData.getMCurrentType())
            getMaxButton().set(viewData.getMMaxButton())
            getMaxButtonLiveData().postValue(getMaxButton().get())
        }
    }
}
