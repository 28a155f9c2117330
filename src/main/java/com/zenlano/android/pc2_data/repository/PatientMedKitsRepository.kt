/*
 * Gathers the medication kit lookups behind one injected class: kit lists, dosages, dose units,
 * frequencies, financial responsibilities, alternate routes, classification and the high-risk
 * setting. Each call passes straight through to one of the two injected data sources or to a
 * frequencies query built on the kit source's database. Kit lists are the only results that depend
 * on shared state, the current episode in pcState.
 */
package com.zenlano.android.pc2_data.repository

import com.zenlano.android.pc.datasource.MedKitsDataSource
import com.zenlano.android.pc.db.query.MedFrequenciesQuery
import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.patientmeds.DoseUOM
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource
import com.zenlano.pc.interfaces.lw.MedFinancialResponsibility
import com.zenlano.pc.interfaces.lw.MedFrequencies
import com.zenlano.pc.interfaces.lw.PCLookupTable
import javax.inject.Inject

class PatientMedKitsRepository @Inject constructor(private val pcState: PCState,
                                                   private val medKitsDataSource: MedKitsDataSource,
                                                   private val patientMedKitsDataSource: PatientMedKitsDataSource) : PCBaseRepository() {

    /**
     * Built once per repository from the kit source's database, so every loadFrequencies call
     * reuses this query object.
     */
    private val medFrequenciesQuery = MedFrequenciesQuery(medKitsDataSource.getDB())

    fun loadPatientMedKits(): List<MedKitDo> {
        // Kits are scoped to the current episode's branch code; with no branch code the result is
        // an empty list and no query is made.
        pcState.Episode.branchCode?.let {
            return medKitsDataSource.loadPatientMedKits(it)
        }

        return emptyList()
    }

    fun loadMedicationDosages(medId: Int): List<String> {
        return patientMedKitsDataSource.getDrugDosages(medId)
    }

    fun loadFrequencies(): List<MedFrequencies> = medFrequenciesQuery.loadAll()

    fun isHighRiskEnabled(): Boolean = medKitsDataSource.getValueAsBoolean(Settings.ENABLEHIGHRISKOPTIONONMEDS)

    fun loadAllDoseUOMs(medId: Int): List<DoseUOM> {
        return patientMedKitsDataSource.getAllDoseUOMs(medId)
    }

    /**
     * toMutableList builds a new list, so callers can add or remove entries without changing what
     * the data source returned.
     */
    fun loadFinancialResponsibilities(): MutableList<MedFinancialResponsibility> {
        return patientMedKitsDataSource.loadFinancialResponsibilities().toMutableList()
    }

    fun loadAltRoutes(): MutableList<PCLookupTable> {
        return patientMedKitsDataSource.loadAltRoutes().toMutableList()
    }

    fun getMedClassification(medId: Int): String? {
        return patientMedKitsDataSource.getMedClassification(medId)
    }
}
