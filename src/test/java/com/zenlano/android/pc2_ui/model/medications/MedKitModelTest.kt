/*
 * Tests MedKitModel against a patient database built fresh for each test in a temporary folder.
 * setUp seeds the lookup and kit tables and wires the kit data sources to the patient's PCState,
 * then waits until the model reports it has loaded. Most tests drive the model directly: they fill
 * fields, call validateMed for the list of MedicationError values, and call saveMedications and
 * wait for closeActivity. One test drives MedKitsActivity and its details stepper instead. Results
 * are read back with COUNT queries. tearDown clears the global application, PCState and sign-in
 * that setUp or the screen test set statically, so later tests start without them.
 */
package com.zenlano.android.pc2_ui.model.medications

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc.datasource.MedKitsDataSource
import com.zenlano.android.pc.framework.MVVMViewRegistry
import com.zenlano.android.pc2_ui.PatientHostApplication
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedicationDetailsFragment
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel
import com.zenlano.interfaces.MVVMViewType
import com.zenlano.pc.business.PCState
import com.zenlano.android.pc.db.query.model.MedKitMedicationDo
import com.zenlano.android.pc2_data.repository.PatientMedKitsRepository
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IApplication
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.FDB
import com.zenlano.pc.business.StandInApp
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource
import com.zenlano.pc.business.presenters.medications.MedicationsHelper
import com.zenlano.pc.interfaces.IPCApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The med kits of the stand-in's patient's branch: a kit chosen, each medication's details
 * completed and checked, and the medications saved for the episode.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MedKitModelTest {

    /**
     * Each test gets a new directory for the patient database, so seeded rows and saved
     * medications never carry over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var patient: StandInPatient
    /**
     * Rebuilt in every setUp; only read after setUp has seen isLoaded turn true.
     */
    private lateinit var model: MedKitModel

    @Before
    fun setUp() {
        // FDB and the canned answers are static, so they are reset before anything else is built.
        FDB.close()
        StandInApp.ANSWERS.clear()
        // Every getResourceString lookup answers with this text, which is also the unit that
        // perInstructionsUnitNeedsInstructionsInsteadOfADose sets; keep the two equal when
        // changing either.
        StandInApp.ANSWERS["getResourceString"] = "Per instructions"
        StandInApp.forgetResources()
        // Set before the patient and its data sources are built; tearDown sets it back to null.
        BusinessApplication.setApplication(StandInApp.fake(IPCApplication::class.java))
        patient = StandInPatient(folder.root)
        // The medication lookups and the branch's kit, as the seed has them.
        patient.seedRows("MedFrequencies", "id", "description", "active", "prn")
        patient.seedRows("MedFinResp", "MedFinRespID", "Description", "Active", "ReasonRequired")
        patient.seedRows("MedAlternateRoutes", "altrouteid", "Description", "active")
        patient.seedRows("MedKit", "mkId", "mkActive", "mkName")
        patient.seedRows("MedKitBranches", "mkId", "branchCode")
        patient.seedRows("MedKitMedication", "mkId", "medId", "medDescription", "medDose", "medDoseUom", "medFrequency", "prn", "medRoute")
        // the served kit names no hazard: its download keeps its medications as not hazardous
        patient.exec("UPDATE MedKitMedication SET medIsHazardous = 'N'")
        val app = StandInApp.fake(IApplication::class.java)
        // This one kits source is handed both to MedicationsHelper and to the repository, so both
        // work on the same kit data.
        val kits = PatientMedKitsDataSource(patient.db, app, patient.pcState)
        MedicationsHelper(patient.pcState, patient.db, null, null, null, null, null, null, kits)
        model = MedKitModel(PatientMedKitsRepository(patient.pcState, MedKitsDataSource(patient.db, app), kits), patient.pcState)
        // The model loads on its own; without this wait a test could read patientMedKits before
        // the kit is there.
        waitFor { model.isLoaded.value == true }
    }

    @After
    fun tearDown() {
        // Undoes the screen test's signIn and setCurrentPCState; the calls also run after the
        // model-only tests.
        PatientHostApplication.signOut()
        PCState.setCurrentPCState(null)
        BusinessApplication.setApplication(null)
        patient.db.close()
    }

    /**
     * Runs a single-row query and returns the first column of its first row as an Int, closing the
     * result before returning; meant for SELECT COUNT(*) queries.
     */
    private fun count(sql: String): Int {
        val result = patient.db.execQuery(patient.db.createQuery(sql))
        result.moveNext()
        return result.getIntAt(0).also { result.close() }
    }

    /**
     * Calls updateMed before editing, then fills only what the kit may leave empty. A dose or
     * frequency the kit already has is kept, so medication 103 keeps dose '5', which the save test
     * checks. The unit is always replaced by "tablet". The start date is today with its time part
     * zeroed.
     */
    private fun complete(med: MedKitMedicationDo) {
        model.updateMed(med)
        if (med.medDose == null) med.medDose = "1"
        med.medDoseUom = "tablet"
        med.medFrequency = med.medFrequency ?: "Daily"
        med.medFinancialResponsibility = med.medFinancialResponsibility ?: "Agency"
        med.startDate = HDateTime().setTimePartZero()
    }

    @Test
    fun chosenKitsMedicationsAreSavedForTheEpisode() {
        // single() throws unless the seeded branch offers exactly one kit.
        val kit = model.patientMedKits.single()
        assertEquals("Comfort kit", kit.mkName)
        val meds = kit.medData
        meds.forEach { complete(it) }
        // Each completed medication must pass validation before the save, or the save assertions
        // below would test a rejected kit.
        assertTrue(meds.all { model.validateMed(it).isEmpty() })

        model.saveMedications(meds)

        // saveMedications finishes on its own; closeActivity turning true is the signal that the
        // rows have been written.
        waitFor { model.closeActivity.value == true }
        // Both kit medications are added for episode 5001 with transtype 'A' and status 'P'.
        assertEquals(2, count("SELECT COUNT(*) FROM PatientMeds WHERE epiid = 5001 AND transtype = 'A' AND medidstatus = 'P'"))
        assertEquals(1, count("SELECT COUNT(*) FROM PatientMeds WHERE MedID = 103 AND Dose = '5' AND Frequency = 'every 4 hours as needed' AND PRN = 'Y' AND MedFinRespID = 1"))
        // One understanding row is written per saved medication, so two for two medications.
        assertEquals(2, count("SELECT COUNT(*) FROM PATIENTMEDUNDERSTANDING WHERE epiid = 5001"))
    }

    @Test
    @Config(application = PatientHostApplication::class)
    fun kitMedicationsChosenAndDetailedOnTheScreensAreSaved() {
        // This test runs in PatientHostApplication, so the resource cache is dropped again and the
        // real application replaces the one setUp installed.
        StandInApp.forgetResources()
        BusinessApplication.setApplication(RuntimeEnvironment.getApplication() as IPCApplication)
        PatientHostApplication.signIn(patient.db)
        PCState.setCurrentPCState(patient.pcState)
        // The activity class comes from MVVMViewRegistry for MED_KITS, so the test opens whatever
        // screen is registered there.
        val intent = Intent(RuntimeEnvironment.getApplication(), MVVMViewRegistry.getMVVMActivity(MVVMViewType.MED_KITS))
        val screen = Robolectric.buildActivity(MedKitsActivity::class.java, intent).setup().get()
        val root = screen.window.decorView

        // The kit's medications are all selected and their details opened.
        waitFor { "Select all" in PatientHostApplication.texts(root) }
        click(root, "Select all")
        // The add-details button enables only once medications are selected, so this wait confirms
        // that "Select all" took effect.
        waitFor { screen.findViewById<View>(R.id.medKitsAddDetails).isEnabled }
        screen.findViewById<View>(R.id.medKitsAddDetails).performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag(MedicationDetailsFragment::class.java.name)?.view != null }
        val stepper = screen.supportFragmentManager.findFragmentByTag(MedicationDetailsFragment::class.java.name)!!
        // Reads the MedicationDetailsViewModel from the fragment's own ViewModelStore, so the test
        // sees the same current med as the pages.
        val details = ViewModelProvider(stepper)[MedicationDetailsViewModel::class.java]

        // On each medication's page, once its fields show it, the empty fields are typed in, then Next (Done on the last).
        for (page in 0..1) {
            // All three conditions are needed before typing: the page index, the med's description
            // on screen, and observeCurrentMed pointing at the same object. Otherwise text could
            // land in fields still bound to the previous page's medication.
            waitFor { details.observePageSelected().value == page && details.getMed().medDescription in PatientHostApplication.texts(root)
                && details.observeCurrentMed().value === details.getMed() }
            val view = stepper.requireView()
            // Fills a field only when it is empty, so the values the kit supplies stay, for
            // example medication 103's dose of 5.
            fun type(id: Int, text: String) = view.findViewById<TextView>(id).run { if (getText().isNullOrEmpty()) setText(text) }
            type(R.id.medicationDoseEditText, "1")
            type(R.id.doseUmoTypeAutoCompleteTextView, "tablet")
            type(R.id.frequencyTypeAutoCompleteTextView, "Daily")
            type(R.id.financialResponsibilityTypeAutoCompleteTextView, "Agency")
            // The start date as its picker sets it.
            details.getMed().startDate = HDateTime().setTimePartZero()
            // On page 0 this is Next. On page 1 it is Done, which saves and finishes the activity.
            view.findViewById<View>(R.id.medDetailsStepperNext).performClick()
        }

        waitFor { screen.isFinishing }
        assertEquals(2, count("SELECT COUNT(*) FROM PatientMeds WHERE epiid = 5001 AND transtype = 'A' AND medidstatus = 'P'"))
        assertEquals(1, count("SELECT COUNT(*) FROM PatientMeds WHERE MedID = 103 AND Dose = '5' AND Frequency = 'every 4 hours as needed' AND MedFinRespID = 1"))
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks. */
    private fun click(root: View, text: String) {
        // first() throws NoSuchElementException if no view shows the text.
        var view: View = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        // Walks up the parents until one has a click listener; a parent that is not a View would
        // fail the cast.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    @Test
    fun detailsThatCannotBeSavedAreNamed() {
        // The second medication of the only kit.
        val med = model.patientMedKits.single().medData[1]
        model.updateMed(med)
        // the kit's dose, unit and frequency cleared
        med.medDose = null
        med.medDoseUom = null
        med.medFrequency = null
        // With dose, unit and frequency cleared, and no financial responsibility or start date
        // set, exactly these five errors come back. They are compared as a set because their order
        // is not what is tested.
        assertEquals(setOf(MedicationError.DOSE, MedicationError.FREQ, MedicationError.FIN_RES, MedicationError.UOM, MedicationError.STARTDATE),
            model.validateMed(med).toSet())

        complete(med)
        // A range whose lower bound comes second is rejected as DOSE, while "2.5-4" passes.
        med.medDose = "4-2"
        assertEquals(listOf(MedicationError.DOSE), model.validateMed(med))
        med.medDose = "2.5-4"
        // Financial responsibility "Patient" needs a responsibility reason; the other fields are
        // complete, so FIN_RES_REASON is the only error.
        med.medFinancialResponsibility = "Patient"
        assertEquals(listOf(MedicationError.FIN_RES_REASON), model.validateMed(med))
        med.medResponsibilityReason = "Brings own supply"
        // With the reason given, an end date derived from startDate by add(5, -1) leaves ENDDATE
        // as the only error.
        med.endDate = med.startDate!!.add(5, -1)
        assertEquals(listOf(MedicationError.ENDDATE), model.validateMed(med))
    }

    @Test
    fun perInstructionsUnitNeedsInstructionsInsteadOfADose() {
        val med = model.patientMedKits.single().medData[1]
        complete(med)
        med.medDose = null
        // With the unit equal to the resource text, a missing dose is not reported; the
        // instructions are required instead.
        med.medDoseUom = "Per instructions"
        assertEquals(listOf(MedicationError.INSTRUCTIONS), model.validateMed(med))
        med.medInstructions = "As the hospice nurse directs"
        assertTrue(model.validateMed(med).isEmpty())
        // getMedPRN reports true for the frequency text "every 6 hours as needed".
        assertTrue(model.getMedPRN("every 6 hours as needed"))
    }
}
