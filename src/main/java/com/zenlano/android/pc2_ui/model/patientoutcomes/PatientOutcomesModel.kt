/*
 * Builds the ordered row list for a patient outcome measures screen from repository data and
 * caches it in this model. Reading outcomeMeasures while it is empty assembles instruction,
 * header, category and measure rows through setupOutcomeMeasures. recalculateOutcomeMeasures
 * empties that cache and refreshes the repository, so the next read rebuilds from fresh data.
 * needToRecalculateOutcomeMeasures only reports the repository flag, and nothing here calls it, so
 * the caller decides when to recalculate.
 */
package com.zenlano.android.pc2_ui.model.patientoutcomes

import com.zenlano.android.pc2_data.repository.patientoutcomes.PatientOutcomesRepository
import com.zenlano.pc.business.outcomemeasures.OutcomeMeasuresHelper
import com.zenlano.pc.interfaces.lw.OutcomeMeasures
import javax.inject.Inject

class PatientOutcomesModel @Inject constructor(private val repo: PatientOutcomesRepository) {


    fun needToRecalculateOutcomeMeasures(): Boolean {
        return repo.needToRecalculateOutcomeMeasures()
    }

    /**
     * Clears the cache first so that the next read of outcomeMeasures rebuilds the list; the
     * rebuild itself waits for that read and does not run here. The repository is refreshed before
     * its recalculate flag is reset.
     */
    fun recalculateOutcomeMeasures(){
        outcomeMeasures = listOf()
        repo.refreshOutcomeMeasures()
        repo.resetRecalculateMeasures()
    }

    /**
     * Read from the repository on every access, not stored in this model.
     */
    val outcomeHelper: OutcomeMeasuresHelper
        get() {
            return repo.outcomeMeasuresHelper
        }

    // Built lazily from the repository the first time it is read while empty
    var outcomeMeasures: List<OutcomeMeasuresModel> = listOf()
        get() {
            // A built list always holds at least five rows (instructions, header and three
            // categories), so after one build the field stays non-empty. Later reads return the
            // cached list until something assigns an empty list.
            val value = if (field.isEmpty()) {
                setupOutcomeMeasures()
            } else {
                field
            }
            field = value
            return field
        }

    /**
     * Row order is fixed: instructions, header, then three categories, each followed by its
     * measures. A category row is added even when none of its measures are present. Example: if
     * the data holds only a measure described "improvement in bathing", the result is
     * instructions, header, the other, mobility and self-care category rows, then the bathing
     * item, six rows in all.
     */
    private fun setupOutcomeMeasures(): List<OutcomeMeasuresModel> {
        val outcomeMeasures: MutableList<OutcomeMeasuresModel> = mutableListOf()
        val outcomeMeasuresData = repo.loadOutcomeMeasures()
        outcomeMeasures.add(OutcomeMeasuresModel.OutcomeMeasureInstructions(repo.getInstructionsId()))
        outcomeMeasures.add(OutcomeMeasuresModel.OutcomeMeasureHeader(repo.getPatientOutcomeHeaderId(), repo.getSocRocHeaderId(), repo.getDcHeaderId(), repo.getOutcomeHeaderId()))
        outcomeMeasures.add(OutcomeMeasuresModel.OutcomeMeasureCategory(repo.getOtherCategoryId()))
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_DYSPNEA)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, DISCHARGED_TO_COMMUNITY)
        outcomeMeasures.add(OutcomeMeasuresModel.OutcomeMeasureCategory(repo.getMobilityCategoryId()))
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_AMBULATION_LOCOMOTION)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_BED_TRANSFERRING)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_TOILETING_TRANSFERRING)
        outcomeMeasures.add(OutcomeMeasuresModel.OutcomeMeasureCategory(repo.getSelfCareCategoryId()))
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_DRESSING_UPPER_BODY)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_DRESSING_LOWER_BODY)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_BATHING)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_GROOMING)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_TOILETING_HYGIENE)
        addOutcomeMeasureIfFound(outcomeMeasuresData, outcomeMeasures, IMPROVEMENT_IN_EATING)

        return outcomeMeasures
    }

    /**
     * Compares descriptions ignoring letter case and adds only the first match. A description that
     * is absent adds nothing, and a duplicate in the data is ignored.
     */
    private fun addOutcomeMeasureIfFound(outcomeMeasuresData: List<OutcomeMeasures>, outcomeMeasures: MutableList<OutcomeMeasuresModel>, outcomeMeasureDescription: String) {
        val measures = outcomeMeasuresData.asSequence().find {
            it.getdescription().equals(outcomeMeasureDescription, true)
        }
        measures?.let { outcomeMeasures.add(OutcomeMeasuresModel.OutcomeMeasureItem(measures)) }
    }

    /**
     * Each value must equal a repository description apart from letter case, including spacing and
     * punctuation, or that measure is silently left out.
     */
    companion object {
        const val DISCHARGED_TO_COMMUNITY = "DISCHARGED TO COMMUNITY"
        const val IMPROVEMENT_IN_AMBULATION_LOCOMOTION = "IMPROVEMENT IN AMBULATION/LOCOMOTION"
        const val IMPROVEMENT_IN_BED_TRANSFERRING = "IMPROVEMENT IN BED TRANSFERRING"
        const val IMPROVEMENT_IN_TOILETING_TRANSFERRING = "IMPROVEMENT IN TOILETING TRANSFERRING"
        const val IMPROVEMENT_IN_DRESSING_UPPER_BODY = "IMPROVEMENT IN DRESSING -  UPPER BODY"
        const val IMPROVEMENT_IN_DRESSING_LOWER_BODY = "IMPROVEMENT IN DRESSING - LOWER BODY"
        const val IMPROVEMENT_IN_BATHING = "IMPROVEMENT IN BATHING"
        const val IMPROVEMENT_IN_GROOMING = "IMPROVEMENT IN GROOMING"
        const val IMPROVEMENT_IN_TOILETING_HYGIENE = "IMPROVEMENT IN TOILETING HYGIENE"
        const val IMPROVEMENT_IN_EATING = "IMPROVEMENT IN EATING"
        const val IMPROVEMENT_IN_DYSPNEA = "IMPROVEMENT IN DYSPNEA"
        const val IMPROVEMENT_IN_MANAGEMENT_OF_ORAL_MEDICATIONS = "IMPROVEMENT IN MANAGEMENT OF ORAL MEDICATIONS"
    }
}
