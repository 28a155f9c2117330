package com.zenlano.android.pc2_ui.viewmodels.medications.medsetup

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenlano.android.pc.datasource.MedSetupDataSource
import com.zenlano.android.pc.framework.MVVMViewRegistry
import com.zenlano.android.pc2_ui.PatientHostApplication
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.base.MVVMActivity
import com.zenlano.android.pc2_ui.ui.medications.medsetup.FragmentMedSetupDoc
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper
import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.MVVMViewType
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Med setup documentation for the stand-in's patient: the medications that need setting up are
 * listed, and the documented setup is saved to the database.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ViewModelMedSetupTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var patient: StandInPatient
    private lateinit var viewModel: ViewModelMedSetup

    @Before
    fun setUp() {
        patient = StandInPatient(folder.root)
        patient.exec("INSERT INTO PatientMeds (PatientMedID, PatientID, epiid, csvid, ProcessID, medname, Dose, DoseUOM, Frequency, MedRoute," +
                " medicationSetup, Converted, transtype, VisitStatus, IsHazardous) VALUES (7001, 3001, 5001, 9001, 1, 'Metoprolol', '25', 'mg', 'BID', 'Oral', 'Y', 'N', 'A', 'S', 'N')")
        patient.exec("INSERT INTO PatientMeds (PatientMedID, PatientID, epiid, csvid, ProcessID, medname, Frequency, MedRoute," +
                " medicationSetup, Converted, transtype, VisitStatus, IsHazardous) VALUES (7002, 3001, 5001, 9001, 1, 'Aspirin', 'QD', 'Oral', 'N', 'N', 'A', 'S', 'N')")
        val dataSource = MedSetupDataSource(patient.db, answering<IApplication>(emptyMap()))
        val mapper = MedSetupMapper(patient.pcState)
        viewModel = ViewModelMedSetup(GetMedsActiveForSetupUseCase(dataSource, patient.pcState, mapper),
            SaveMedicationSetupUseCase(dataSource, mapper), MarkTaskCompletedUseCase(patient.db, patient.pcState))
        waitFor { viewModel.observeData().value?.isNotEmpty() == true }
    }

    @After
    fun tearDown() {
        PatientHostApplication.signOut()
        PCState.setCurrentPCState(null)
        patient.db.close()
    }

    private fun RecyclerView.row(position: Int): View {
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    @Config(application = PatientHostApplication::class)
    fun medSetupDocumentedOnItsScreensIsSaved() {
        StandInApp.forgetResources()
        PatientHostApplication.signIn(patient.db)
        PCState.setCurrentPCState(patient.pcState)
        val intent = Intent(RuntimeEnvironment.getApplication(), MVVMViewRegistry.getMVVMActivity(MVVMViewType.MED_SETUP))
        val screen = Robolectric.buildActivity(MVVMActivity::class.java, intent).setup().get()

        // The medication is checked on the list and documented on the next screen.
        screen.findViewById<RecyclerView>(R.id.medsetuplist).row(0).findViewById<CheckBox>(R.id.itemCheckbox).performClick()
        screen.findViewById<View>(R.id.medSetupNext).performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag(FragmentMedSetupDoc::class.java.name)?.view != null }
        screen.supportFragmentManager.findFragmentByTag(FragmentMedSetupDoc::class.java.name)!!.requireView()
            .findViewById<RecyclerView>(R.id.parametersLayout).row(0).findViewById<View>(R.id.radio_setup).performClick()
        // The dates as the date pickers hand them back.
        ViewModelProvider(screen)[ViewModelMedSetup::class.java].observeSelectedItems().value!!.single().apply {
            medSetUpStartDate = "12/01/2026"
            medSetupEndDate = "12/31/2026"
        }
        screen.findViewById<View>(R.id.med_setup_doc_save).performClick()
        waitFor { savedSetup() == "Y|" }

        // Back on the list, leaving marks the task done.
        waitFor { screen.findViewById<View>(R.id.medSetupNext) != null && screen.supportFragmentManager.backStackEntryCount == 0 }
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(10003, shadowOf(screen).resultCode)
    }

    private fun savedSetup(): String? {
        val query = patient.db.createQuery("SELECT isSetup || '|' || IFNULL(Comments, '') FROM PatientMedicationSetup WHERE pcmedid = 7001")
        return patient.db.execStringScalar(query)
    }

    @Test
    fun theSetUpMedicationIsSaved() {
        // Only the medication that needs setting up is listed.
        val meds = viewModel.observeData().value!!
        assertEquals(listOf("Metoprolol"), meds.map { it.medName })
        assertEquals("25 mg, BID", meds[0].medDescription)

        meds[0].medSetup = 'Y'
        meds[0].medSetUpStartDate = "12/01/2026"
        meds[0].medSetupEndDate = "12/31/2026"
        viewModel.onSelectItem(meds[0], true)
        viewModel.save()
        waitFor { viewModel.saving().value == true }

        assertEquals("Y|", savedSetup())
    }

    @Test
    fun notSetUpNeedsAComment() {
        val med = viewModel.observeData().value!![0]
        med.medSetup = 'N'
        viewModel.onSelectItem(med, true)
        viewModel.save()
        waitFor { viewModel.isValid().value == false }
        assertTrue(med.medSetupValidations.commentRequired)
        assertEquals(null, savedSetup())

        med.medSetupComments = "Patient has a pharmacy blister pack"
        viewModel.save()
        waitFor { viewModel.saving().value == true }
        assertEquals("N|Patient has a pharmacy blister pack", savedSetup())
    }
}
