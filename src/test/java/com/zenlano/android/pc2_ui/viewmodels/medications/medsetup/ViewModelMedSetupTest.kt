/*
 * Builds ViewModelMedSetup over a renewed application state in a temporary folder with visit 9001
 * loaded, then drives it as the screen would: select a medication, fill its fields and save. Each
 * test starts only after the view model's list has loaded. It then checks either the
 * PatientMedicationSetup table or the selected items. tearDown clears the current PCState and
 * closes the database, so the next test starts from nothing.
 */
package com.zenlano.android.pc2_ui.viewmodels.medications.medsetup

import com.zenlano.android.pc.datasource.MedSetupDataSource
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper
import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase
import com.zenlano.interfaces.IApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.StandInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * Med setup documentation for the stand-in's patient: a medication not set up is saved only with a comment.
 * (Setting one up on its screens is proved from the program's start by VisitChecklistScreensTest.)
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ViewModelMedSetupTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var state: PCState
    private lateinit var viewModel: ViewModelMedSetup

    @Before
    fun setUp() {
        // the seed's medications, renewed from the stand-in server: Carla's Lisinopril is to be set up
        state = StandInApp.renewed(folder.root).apply { refreshPatientEpisodeAndVisit(9001) }
        val dataSource = MedSetupDataSource(state.database, answering<IApplication>(emptyMap()))
        val mapper = MedSetupMapper(state)
        viewModel = ViewModelMedSetup(GetMedsActiveForSetupUseCase(dataSource, state, mapper),
            SaveMedicationSetupUseCase(dataSource, mapper), MarkTaskCompletedUseCase(state.database, state))
        // The tests call single() on the list, so setUp waits until observeData holds at least one
        // medication.
        waitFor { viewModel.observeData().value?.isNotEmpty() == true }
    }

    @After
    fun tearDown() {
        // Cleared before the database closes, so no later test picks up this state.
        PCState.setCurrentPCState(null)
        state.database.close()
    }

    private fun savedSetup(): String? {
        // Each row comes back as one string, with isSetup and Comments joined by '|' and a missing
        // comment as empty, so one assertion checks both columns, e.g. "N|Patient has a pharmacy
        // blister pack".
        val query = state.database.createQuery("SELECT isSetup || '|' || IFNULL(Comments, '') FROM PatientMedicationSetup")
        return state.database.execStringScalar(query)
    }

    @Test
    fun notSetUpNeedsAComment() {
        val med = viewModel.observeData().value!!.single()
        assertEquals("Lisinopril", med.medName)
        assertEquals("10 mg, daily", med.medDescription)
        // Marked not set up and given no comment, which the save below is expected to reject.
        med.medSetup = 'N'
        viewModel.onSelectItem(med, true)
        viewModel.save()
        // The rejection shows three ways: isValid turns false, the item flags commentRequired and
        // no row is written.
        waitFor { viewModel.isValid().value == false }
        assertTrue(med.medSetupValidations.commentRequired)
        assertEquals(null, savedSetup())

        // The comment is set on the same item object, so the second save passes validation with no
        // reselection.
        med.medSetupComments = "Patient has a pharmacy blister pack"
        viewModel.save()
        // The test treats saving turning true as the point where the row can be queried.
        waitFor { viewModel.saving().value == true }
        assertEquals("N|Patient has a pharmacy blister pack", savedSetup())
    }

    @Test
    fun aSelectedMedStaysCheckedOnceItsSetupIsDocumented() {
        val med = viewModel.observeData().value!!.single()
        // Selected before its fields are filled in; the check below shows that later edits to the
        // same object keep it in the selection.
        viewModel.onSelectItem(med, true)
        med.medSetup = 'Y'
        med.medSetUpStartDate = "01/05/2026"
        med.medSetupEndDate = "01/12/2026"

        // the list's row is checked when its med is in the selection
        assertTrue(med in viewModel.observeSelectedItems().value!!)
    }
}
