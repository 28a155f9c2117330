/*
 * Supplies medication lookup data: FDB drug dosages, dose units of measure, financial
 * responsibilities, alternate routes and a medication's classification. Most lookups go through
 * one private EnhancedFDBMedicationDataSource. Financial responsibilities and routes instead query
 * the inherited database handle. For dose units, a medication's custom units win. Only when there
 * are none are the dispensable and strength units combined, and a per-instructions entry is
 * appended in either case.
 */
package com.zenlano.pc.business.patientmeds

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.MedFinRespQuery
import com.zenlano.android.pc.db.query.PCLookupTableQuery
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.FDB
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.interfaces.lw.MedFinancialResponsibility
import com.zenlano.pc.interfaces.lw.PCLookupTable
import javax.inject.Inject

class PatientMedKitsDataSource @Inject constructor(
    db: IDatabase,
    app: IApplication,
    val pcState: PCState
) : BaseDataSource(db, app)
{
    fun getDrugDosages(routedMedicationID: Int) = FDBQuery.getFDBMedicationDrugDosages(FDB.getDIDB(), routedMedicationID)

    /**
     * With two custom units, the result is those two plus the per-instructions entry. With none,
     * it is the dispensable units, then the FDB strength units, then the HCHB strength units, then
     * that entry.
     */
    fun getAllDoseUOMs(medId: Int): MutableList<DoseUOM>
    {
        val customUoms = _medicationsDataSource.getEnhancedFDBMedicationCustomDoseUOMsByMedId(medId)

        var doseUOMs = if (customUoms.isEmpty())
            getStandardDoseUOMs(medId)
        else
            customUoms

        // Added after every other unit, so the per-instructions choice is always last in the list.
        doseUOMs.add(DoseUOM(ResourceString.MEDICATIONS_CUSTOM_UOM_PER_INSTRUCTIONS.toString()))
        return doseUOMs
    }

    private fun getStandardDoseUOMs(medId: Int): MutableList<DoseUOM>
    {
        val uoms = _medicationsDataSource
                .getEnhancedFDBMedicationDispensableDoseUOMsByMedID(medId)

        val strengthUOMs = getStrengthDoseUOMs(medId)

        if (strengthUOMs != null)
            uoms.addAll(strengthUOMs)

        return uoms
    }

    /**
     * FDB strength units come first, followed by the HCHB ones. A unit present in both lists
     * appears twice, since nothing removes duplicates.
     */
    private fun getStrengthDoseUOMs(medId: Int): MutableList<DoseUOM>?
    {
        val fdbStrengthUOMs = _medicationsDataSource.getEnhancedFDBMedicationStrengthUOMsByMedID(medId)

        val hchbStrengthUOMs = _medicationsDataSource.getEnhancedFDBMedicationHCHBStrengthUOMsByMedID(medId)

        //add the HCHB strength items to the fdb list
        fdbStrengthUOMs.addAll(hchbStrengthUOMs)
        return fdbStrengthUOMs
    }

    fun loadFinancialResponsibilities(): List<MedFinancialResponsibility> {
        return MedFinRespQuery.getAll(_db)
    }

    /**
     * Queries the MedAlternateRoutes table with its altrouteid and description columns, returning
     * the rows that loadByActive selects.
     */
    fun loadAltRoutes(): List<PCLookupTable> {
        return PCLookupTableQuery(
            _db,
            "MedAlternateRoutes",
            "altrouteid",
            "description")
            .loadByActive()
    }

    fun getMedClassification(medId: Int): String?
    {
        return _medicationsDataSource.getMedClassificationByMedId(medId)
    }

    /**
     * Although declared after the methods, it is initialized during construction, so it is ready
     * before any of them can run.
     */
    private val _medicationsDataSource: EnhancedFDBMedicationDataSource = EnhancedFDBMedicationDataSource()
}
