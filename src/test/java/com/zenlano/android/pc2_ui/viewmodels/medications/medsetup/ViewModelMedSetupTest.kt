package com.zenlano.android.pc2_ui.viewmodels.medications.medsetup

import com.zenlano.android.pc.datasource.MedSetupDataSource
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper
import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase
import com.zenlano.interfaces.IApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Med setup documentation for the stand-in's patient: the medications that need setting up are
 * listed, and the documented setup is saved to the database.
 */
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
    fun tearDown() = patient.db.close()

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
