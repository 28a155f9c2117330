/*
 * Seeds a patient's database with outcome categories, measures, questions and the OASIS history,
 * makes today's visit a discharge visit and stores today's form answer. It then checks the outcome
 * rows two ways. One test reads the texts that PatientOutcomesActivity renders after sign-in, and
 * the other reads the row models of PatientOutcomesViewModel directly. Both expect IMPROVEMENT IN
 * DYSPNEA with the history answer 3 and today's answer 1. tearDown signs out, clears the current
 * PCState and closes the database, undoing what either test set up.
 */
package com.zenlano.android.pc2_ui.viewmodels.patientoutcomes

import android.content.Intent
import com.zenlano.android.pc.framework.MVVMViewRegistry
import com.zenlano.android.pc2_data.repository.patientoutcomes.PatientOutcomesRepository
import com.zenlano.android.pc2_ui.PatientHostApplication
import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel
import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel
import com.zenlano.interfaces.MVVMViewType
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.StandInApp
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The outcome measures of the stand-in's patient at discharge: the start-of-care answer from the
 * OASIS history beside the answer given at this visit.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class PatientOutcomesViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var patient: StandInPatient

    @Before
    fun setUp() {
        patient = StandInPatient(folder.root)
        // Today's visit is the discharge visit.
        patient.exec("UPDATE ServiceCodes SET PointCareFormat = 'K' WHERE SvcCode = 'SN11'")
        // Refreshed after the service-code UPDATE, so the loaded visit reflects the discharge
        // format.
        patient.pcState.refreshPatientEpisodeAndVisit(9001)
        // The server's outcome measures and the patient's start of care answer, as the seed has them.
        patient.seedRows("OutcomeCategories", "categoryid", "description", "seq", "active")
        patient.seedRows("OutcomeMeasures", "outmid", "categoryid", "description", "ispubliclyreported", "clientprocessingrequired", "active")
        patient.seedRows("OutcomeQuestions", "omid", "outmid", "questionid", "monumber", "modesc")
        // This history row is the start-of-care source that becomes socRocAnswer; the FormAnswers
        // row below supplies dcAnswer.
        patient.seedRows("OasisHistory", "patientid", "questionid", "AnswerText", "assessmentdate")
        // Today's answer as the visit's discharge form saves it (no form of the seed asks M1400).
        patient.exec("INSERT INTO FormAnswers (csvid, epiid, QuestionID, Answer, answerType, FType, FormID, SeqNo) VALUES (9001, 5001, 1400, '1', 0, 'A', 1, 1)")
    }

    @After
    fun tearDown() {
        // Undoes the screen test's signIn before the state is cleared and the database closed.
        PatientHostApplication.signOut()
        PCState.setCurrentPCState(null)
        patient.db.close()
    }

    @Test
    @Config(application = PatientHostApplication::class)
    fun theOutcomesScreenListsTheMeasuresOfTheVisit() {
        StandInApp.forgetResources()
        PatientHostApplication.signIn(patient.db)
        // Made current after sign-in and before the activity is built, so the screen loads this
        // patient's state.
        PCState.setCurrentPCState(patient.pcState)
        val intent = Intent(RuntimeEnvironment.getApplication(), MVVMViewRegistry.getMVVMActivity(MVVMViewType.PATIENT_OUTCOMES))
        // Robolectric's setup() takes the activity through create, start and resume, so its views
        // exist on return.
        val screen = Robolectric.buildActivity(PatientOutcomesActivity::class.java, intent).setup().get()

        // Rows fill in after loading, so the test waits for the measure's text before reading the
        // view tree.
        waitFor { "IMPROVEMENT IN DYSPNEA" in PatientHostApplication.texts(screen.window.decorView) }
        val shown = PatientHostApplication.texts(screen.window.decorView)
        // The texts come in view order, so if the description is at index i, the start-of-care
        // answer 3 is at i+1 and the discharge answer 1 at i+2.
        val row = shown.indexOf("IMPROVEMENT IN DYSPNEA")
        assertEquals(listOf("3", "1"), shown.subList(row + 1, row + 3))
    }

    @Test
    fun theMeasuresShowTheStartOfCareAndTodaysAnswers() {
        // Built straight on the repository over the patient's state and database, with no activity
        // and no sign-in.
        val viewModel = PatientOutcomesViewModel(PatientOutcomesModel(PatientOutcomesRepository(patient.pcState, patient.db)))
        // Waits until loading has ended and rows are present, since an empty list could be read
        // mid-load.
        waitFor { !viewModel.isBusy && viewModel.outcomeMeasures.value!!.isNotEmpty() }

        val rows = viewModel.outcomeMeasures.value!!
        assertEquals(OutcomeMeasuresModel.OutcomeMeasureInstructions(R.string.patient_outcomes_instructions), rows[0])
        // Row 1 is not checked; the "other" category heading at index 2 is followed at index 3 by
        // its one measure.
        assertEquals(OutcomeMeasuresModel.OutcomeMeasureCategory(R.string.patient_outcomes_other), rows[2])
        val dyspnea = rows[3] as OutcomeMeasuresModel.OutcomeMeasureItem
        assertEquals("IMPROVEMENT IN DYSPNEA", dyspnea.description)
        // The 3 comes from the seeded OasisHistory row and the 1 from the FormAnswers row inserted
        // in setUp.
        assertEquals("3", dyspnea.socRocAnswer)
        assertEquals("1", dyspnea.dcAnswer)
        // The mobility and self-care categories follow with no measures of their own.
        assertEquals(listOf(R.string.patient_outcomes_mobility, R.string.patient_outcomes_selfcare),
            rows.drop(4).map { (it as OutcomeMeasuresModel.OutcomeMeasureCategory).categoryId })
    }
}
