/*
 * Checks the vital-sign jobs of visit 9001 in episode 5001 by driving the view models and
 * VitalSignsRepository together over a StandInPatient database. setUp registers an application
 * built by answering from an empty map, creates the patient, makes its state current and inserts a
 * 'PT LEVEL' sign type, all before the repository is built; tearDown clears both registrations and
 * closes the database. The helpers build the edit, dashboard and parameters screens with
 * Unconfined dispatchers and save through them, and idle runs the main looper so that posted
 * values arrive before they are read. Each test reads the rows back with the query classes.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import android.os.Looper
import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc2_data.repository.VitalSignsParameterDataSource
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel
import com.zenlano.android.pc.db.query.VitalSignParametersQuery
import com.zenlano.android.pc.db.query.VitalSignReadingsQuery
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.vitalsigns.VitalSignsValidationResponse
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.IPCApplication
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The vital-sign jobs of a visit, through the view models and the repository as the screens join
 * them, over a database built from the program's schema.
 */
@RunWith(RobolectricTestRunner::class)
class VitalSignsJobsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var patient: StandInPatient
    private lateinit var db: IDatabase
    private lateinit var pcState: PCState
    private lateinit var repo: VitalSignsRepository

    @Before
    fun setUp() {
        // Registered before the patient and the repository are built.
        BusinessApplication.setApplication(answering<IPCApplication>(emptyMap()))
        patient = StandInPatient(folder.root)
        db = patient.db
        pcState = patient.pcState
        PCState.setCurrentPCState(pcState)
        // Sign type 9, range 5 to 60, not required, active; the range test checks 60 as accepted,
        // and 60.5 and 4 as refused.
        patient.exec("INSERT INTO VitalSignTypes (VitalSignTypeId, ServiceLineTypeID, VitalSignCode, Description, DisplayOrder, FieldRequired, MinReading, MaxReading, active) VALUES (9, 0, 'PT LEVEL', 'PT level', 1, 'N', 5, 60, 'Y')")
        repo = VitalSignsRepository(pcState, db)
    }

    @After
    fun tearDown() {
        PCState.setCurrentPCState(null)
        BusinessApplication.setApplication(null)
        db.close()
    }

    @Test
    fun invalidReadingIsNotSaved() {
        // A blank level on its own fails: nothing is saved and the screen is not closed.
        val edit = editScreen()
        edit.addVitalSignViewModel(ptReading(""))
        // Unlike saveThroughEditScreen, which types a date and time, this test lets initDate set
        // them.
        edit.initDate()

        edit.saveChangesToDb()

        // Runs the main looper; the null it returns is ignored.
        idle(null)
        assertTrue(readings().isEmpty())
        // closeActivity stays unset when the save is refused.
        assertNull(edit.closeActivity.value)
    }

    /**
     * With unableToCollectAll set, the blank card is skipped without an error and the valid 12 is
     * saved.
     */
    @Test
    fun unableToCollectAllSavesTheValidReadingsOnly() {
        val edit = editScreen()
        val missing = ptReading("")
        edit.addVitalSignViewModel(ptReading("12"))
        edit.addVitalSignViewModel(missing)
        edit.initDate()
        edit.unableToCollectAll = true

        edit.saveChangesToDb()
        idle(null)

        assertEquals(true, edit.closeActivity.value)
        // Only the value goes into the saved reading XML.
        assertEquals(listOf("<reading><value>12</value></reading>"), readings().map { it.getreading() })
        assertTrue(missing.prothrombinTimeLevelError.get().isNullOrEmpty())
    }

    @Test
    fun valueOutsideTheSignsRangeIsRefusedAtEntry() {
        val vm = ptReading("")

        // 60 is the type's max and is accepted; 60.5 is above it and 4 is below the min of 5.
        assertTrue(vm.isValueInRange("60", VitalSigns.PROTH.TypeCode))
        assertFalse(vm.isValueInRange("60.5", VitalSigns.PROTH.TypeCode))
        assertFalse(vm.isValueInRange("4", VitalSigns.PROTH.TypeCode))
        // A sign the patient's service line does not have is refused.
        assertFalse(vm.isValueInRange("80", VitalSigns.PULSE.TypeCode))
    }

    @Test
    fun readingWithinTheParametersRaisesNoAlert() {
        // An upper limit of 40 is saved for the episode first; 35 is under it.
        setParameter(VitalSigns.PT, VitalSignParametersViewModel.Parameter.UPPER, "40")
        saveThroughEditScreen(ptReading("35"))

        assertEquals(VitalSignsValidationResponse.ResponseType.Validated, validateOnDone().validationResponseType)
    }

    @Test
    fun readingsWithoutParametersCannotBeCheckedForAlerts() {
        // No parameters are set in this test.
        saveThroughEditScreen(ptReading("35"))

        // A subsequent visit cannot edit the parameters, so it only reports that it cannot check.
        val response = validateOnDone()

        // VSParametersNull, with its message in ReponseMessage, when the episode has no parameter
        // row.
        assertEquals(VitalSignsValidationResponse.ResponseType.VSParametersNull, response.validationResponseType)
        assertEquals("Unable to validate vital sign alerts", response.ReponseMessage)
    }

    @Test
    fun parametersSetOnTheScreenAreSavedForTheEpisode() {
        // Pulse lower limit 50, saved for episode 5001 by visit 9001.
        setParameter(VitalSigns.PULSE, VitalSignParametersViewModel.Parameter.LOWER, "50")
        val saved = VitalSignParametersQuery(db).loadByVitalSignsEpiid(5001)!!
        assertEquals(50, saved.pulseLower)
        assertEquals(9001, saved.getcsvid())
        // A second visit of the screen updates the same row, and each limit keeps its side.
        setParameter(VitalSigns.ANKLE, VitalSignParametersViewModel.Parameter.LOWER, "20.5")
        val updated = VitalSignParametersQuery(db).loadByVitalSignsEpiid(5001)!!
        // Same ROWID: the row was updated, not inserted again.
        assertEquals(saved.ROWID, updated.ROWID)
        assertEquals(50, updated.pulseLower)
        // 20.5 goes to ankleLower only, and ankleUpper stays null.
        assertEquals(20.5, updated.ankleLower!!, 0.0)
        assertNull(updated.ankleUpper)
    }

    @Test
    fun upperLimitBelowTheLowerIsFlaggedAndNotSaved() {
        // Lower 90 is above upper 60 for pulse.
        val vm = parametersScreen()
        val error = vm.observeError(VitalSigns.PULSE)
        vm.updateValue(VitalSigns.PULSE, VitalSignParametersViewModel.Parameter.LOWER, "90")
        vm.updateValue(VitalSigns.PULSE, VitalSignParametersViewModel.Parameter.UPPER, "60")
        idle(null)
        // The error flag for pulse is true once the looper has run.
        assertEquals(true, error.value)

        vm.saveData()

        // No parameter row exists for the episode.
        assertNull(VitalSignParametersQuery(db).loadByVitalSignsEpiid(5001))
    }

    /**
     * A BMI made from height 70 and weight 68 KG is gone once the height reading is deleted.
     */
    @Test
    fun bmiIsDeletedWhenTheHeightIsGone() {
        repo.saveNewVitalSignReadingsToDb(reading(VitalSigns.HEIGHT, "<reading><value>70</value></reading>"))
        repo.saveNewVitalSignReadingsToDb(reading(VitalSigns.WEIGHT, "<reading><value>68</value><uom>KG</uom></reading>"))
        // The first updateBMI runs with both readings present.
        BMIModel(repo).updateBMI()
        val height = readings().single { it.getvitalsigncode() == VitalSigns.HEIGHT.TypeCode }
        // Deleted through the helper the repository finds for that reading.
        repo.deleteVSReading(repo.getHelper(height)!!, height)

        // A fresh BMIModel runs without the height; it reports isDeleted and no BMI row is left.
        val bmi = BMIModel(repo)
        bmi.updateBMI()

        assertTrue(bmi.isDeleted)
        assertFalse(readings().any { it.getvitalsigncode() == VitalSigns.BODYMASSINDEX.TypeCode })
    }

    @Test
    fun bloodPressureIsSavedAsSystolicOverDiastolicAndADiastolicWithoutLimitsIsNoBreach() {
        setParameter(VitalSigns.BPSYSTOLIC, VitalSignParametersViewModel.Parameter.UPPER, "140")
        // The helper for the systolic code is cast to the blood-pressure helper; if it is another
        // type the cast throws and the test fails.
        val helper = repo.getHelper(VitalSigns.BPSYSTOLIC.TypeCode) as com.zenlano.pc.business.vitalsigns.VitalSignsBloodPressureHelper
        helper._systolic = 152
        helper._diastolic = 96
        // the edit screen's reading, made before the visit's encounter is known
        val bp = VitalSignReadings(VitalSigns.BPSYSTOLIC.TypeCode, 0)
        bp.setreading("<reading><value>152</value><location>1</location><position>2</position></reading>")
        // Encounter id 0 on the reading; the saved row carries pcState's encounter id, and the
        // helper's 152 and 96 replace the value while location and position are kept.
        repo.saveNewVitalSignReadingsToDb(bp, null, helper)

        val saved = readings().single()
        assertEquals("<reading><value>152 / 96</value><location>1</location><position>2</position></reading>", saved.getreading())
        assertEquals(pcState.Encounter.encounterID, saved.getencounterid())
        // 152 is over the systolic upper limit of 140.
        assertFalse(helper.isWithinVSP(null, saved, 5001))
        saved.setreading("<reading><value>130 / 96</value></reading>")
        // 130 / 96 passes: 130 is within 140, and the diastolic has no limits set.
        assertTrue(helper.isWithinVSP(null, saved, 5001))
    }

    @Test
    fun anO2SatOverTheInstrumentsMaxIsSavedAsMax() {
        val vm = VitalSignsOxygenSatViewModel(repo)
        vm.createSetNewReadings(VitalSigns.O2SAT.TypeCode)
        // the card's max switch turned on
        vm.onMaxExceededChanged()

        saveThroughEditScreen(vm)

        // One reading, with instrumentmaxexceeded 'Y'.
        assertEquals(listOf('Y'), readings().map { it.getinstrumentmaxexceeded() })
    }

    @Test
    fun aHeightOverTheInstrumentsMaxIsSavedAsMax() {
        val vm = VitalSignsHeightViewModel(BMIModel(repo), repo)
        vm.createSetNewReadings(VitalSigns.HEIGHT.TypeCode)
        // the card's max switch turned on
        vm.onMaxExceededChanged()

        saveThroughEditScreen(vm)

        assertEquals(listOf('Y'), readings().map { it.getinstrumentmaxexceeded() })
        // No feet error, though no height was typed.
        assertEquals("", vm.feetErrorMessage.get())
    }

    @Test
    fun aHeightStoredOverTheMaxOpensBlankOnItsCard() {
        // Stored with an empty value and the max flag set.
        val stored = reading(VitalSigns.HEIGHT, "<reading><value></value></reading>")
        stored.setinstrumentmaxexceeded('Y')
        repo.saveNewVitalSignReadingsToDb(stored)

        val vm = VitalSignsHeightViewModel(BMIModel(repo), repo)
        vm.setVitalSignReadings(readings().single())

        // Both fields open empty rather than showing a number.
        assertEquals("", vm.feet.get())
        assertEquals("", vm.inches.get())
    }

    @Test
    fun respirationsRestoredOnTheEditScreenKeepTheirStartingSelection() {
        // Seeds RespCharacteristics rows with the listed columns; the stored reading below selects
        // charid 1.
        patient.seedRows("RespCharacteristics", "RespCharID", "Description", "Seq", "active")
        val vm = VitalSignsRespirationsViewModel(repo)
        vm.setVitalSignReadings(reading(VitalSigns.RESPIRATIONS, "<reading><value>16</value><charids><charid>1</charid></charids></reading>"))
        vm.buildRespTypeSelections(repo.getRespirationTypes())
        // Labored chosen instead of Unlabored
        vm.respTypeSelections.set(vm.respTypeSelections.get()!!.map { it.copy(isSelected = it.itemKey == 2) })

        // the card made again from the held entries, as the edit screen makes it
        val again = VitalSignsRespirationsViewModel(repo)
        again.createSetNewReadings(VitalSigns.RESPIRATIONS.TypeCode)
        // The second card takes the first card's view data, then rebuilds its selections from the
        // types.
        again.restoreViewData(vm.getViewData())
        again.buildRespTypeSelections(repo.getRespirationTypes())

        // Dirty: the held selection, 2, differs from the starting 1.
        assertTrue(again.isDirty())
        again.respTypeSelections.set(again.respTypeSelections.get()!!.map { it.copy(isSelected = it.itemKey == 1) })
        // Selecting 1 again makes the card clean, so the starting selection survived the restore.
        assertFalse(again.isDirty())
    }

    /** What the dashboard's Done button asks of the readings. */
    private fun validateOnDone(): VitalSignsValidationResponse {
        // Validates with an empty list and waits until a response is posted.
        val dashboard = VitalSignsViewModel(BMIModel(repo), repo)
        dashboard.validateAllReadings(emptyList())
        waitFor { dashboard.getValidationResponse().value != null }
        return dashboard.getValidationResponse().value!!
    }

    private fun editScreen(): VitalSignsEditScreenViewModel {
        // Unconfined IO and its own BMIModel, both set before any save.
        val edit = VitalSignsEditScreenViewModel(repo)
        edit.ioCoroutineContext = Dispatchers.Unconfined
        edit.bmiModel = BMIModel(repo)
        return edit
    }

    private fun ptReading(level: String): VitalSignsProthrombinTimeViewModel {
        // A new card for the PROTH type with the level text as given; the empty string leaves it
        // blank.
        val vm = VitalSignsProthrombinTimeViewModel(repo)
        vm.createSetNewReadings(VitalSigns.PROTH.TypeCode)
        vm.prothrombinTimeLevel.set(level)
        return vm
    }

    private fun saveThroughEditScreen(vm: VitalSignsBaseViewModel, date: String = "12/17/2026") {
        val edit = editScreen()
        edit.addVitalSignViewModel(vm)
        // Date and time typed as text; the save must leave mVitalEditException null.
        edit.mDatePickerData.set(date)
        edit.mTimePickerData.set("9:00 AM")
        edit.saveChangesToDb()
        assertNull(edit.mVitalEditException.value)
    }

    private fun parametersScreen(): VitalSignParametersViewModel {
        // A parameters model over a BaseDataSource on the same database; idle lets the screen's
        // first load post its values.
        val model = VitalSignsParameterModel(
            VitalSignsParameterDataSource(BaseDataSource(db, BusinessApplication.getApplication())), pcState)
        val vm = VitalSignParametersViewModel(model, Dispatchers.Unconfined)
        vm.ioCoroutineContext = Dispatchers.Unconfined
        idle(null)
        return vm
    }

    private fun setParameter(type: VitalSigns, which: VitalSignParametersViewModel.Parameter, text: String) {
        // A fresh screen for each call that sets one value, saves and expects SUCCESS, so later
        // calls update the episode's existing row.
        val vm = parametersScreen()
        vm.updateValue(type, which, text)
        vm.saveData()
        idle(null)
        assertEquals(com.zenlano.interfaces.constants.Constants.ResponseStatus.SUCCESS, vm.saveStatus.value)
    }

    private fun reading(sign: VitalSigns, xml: String): VitalSignReadings {
        // A reading for the current encounter and visit, at 9:00 on a fixed day.
        val r = VitalSignReadings(sign.TypeCode, pcState.Encounter.encounterID)
        r.setcsvid(pcState.Visit.csvID)
        r.setreading(xml)
        r.settimeofreading(HDateTime(HDateTime(2026, 11, 17), 9, 0, 0))
        return r
    }

    /**
     * Readings entered for visit 9001 and the current encounter, ordered by type and then by
     * timestamp.
     */
    private fun readings(): List<VitalSignReadings> =
        VitalSignReadingsQuery(db).getEnteredVitalSignReadingsOrderedByTypeAndTimestamp(9001, pcState.Encounter.encounterID)

    /**
     * Runs the main looper until it is idle and returns its argument; every caller passes null.
     */
    private fun <T> idle(value: T): T {
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }
}
