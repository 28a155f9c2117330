/*
 * Exposes outcome measures for the current patient state, plus string resource ids for the
 * outcomes screen's headings and categories. One helper, made lazily from the injected database
 * and state, backs loading, refreshing and the recalculation flag. A caller can check
 * needToRecalculateOutcomeMeasures, call refreshOutcomeMeasures, then resetRecalculateMeasures to
 * clear the flag.
 */
package com.zenlano.android.pc2_data.repository.patientoutcomes

import com.zenlano.android.pc2_data.repository.PCBaseRepository
import com.zenlano.android.pc2_ui.R
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.outcomemeasures.OutcomeMeasuresHelper
import com.zenlano.pc.interfaces.lw.OutcomeMeasures
import javax.inject.Inject

class PatientOutcomesRepository @Inject constructor(pcState: PCState, dB: IDatabase) :
    PCBaseRepository() {

    /**
     * Not built until a load, refresh or flag call first needs it; Kotlin's by lazy is
     * synchronized by default, so one instance is shared.
     */
    val outcomeMeasuresHelper: OutcomeMeasuresHelper by lazy {
        OutcomeMeasuresHelper(dB, pcState)
    }

    fun loadOutcomeMeasures(): List<OutcomeMeasures> = outcomeMeasuresHelper.allMeasures

    /**
     * Returns resource ids, not text, so callers resolve the strings with their own context.
     */
    fun getInstructionsId(): Int = R.string.patient_outcomes_instructions
    fun getPatientOutcomeHeaderId(): Int = R.string.patient_outcomes_patient_outcome
    fun getSocRocHeaderId(): Int = R.string.patient_outcomes_soc_roc
    fun getDcHeaderId(): Int = R.string.patient_outcomes_dc
    fun getOutcomeHeaderId(): Int = R.string.patient_outcomes_outcome
    fun getOtherCategoryId(): Int = R.string.patient_outcomes_other
    fun getMobilityCategoryId(): Int = R.string.patient_outcomes_mobility
    fun getSelfCareCategoryId(): Int = R.string.patient_outcomes_selfcare

    fun needToRecalculateOutcomeMeasures(): Boolean = outcomeMeasuresHelper.recalculateMeasures

    fun refreshOutcomeMeasures() {
        outcomeMeasuresHelper.refresh()
    }

    fun resetRecalculateMeasures() {
        outcomeMeasuresHelper.recalculateMeasures = false
    }

}
