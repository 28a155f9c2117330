/*
 * Defines the row kinds of an outcome-measures list for data binding. Instruction and category
 * rows hold string resource ids, and a header row holds four ids. An item row wraps a nullable
 * OutcomeMeasures and recomputes its description, outcome, SocRoc answer and DC answer on every
 * read, using an empty string wherever data is missing. Answers come from the single M0 question
 * when exactly one exists; otherwise a question number is chosen from the measure's description.
 */
package com.zenlano.android.pc2_ui.model.patientoutcomes

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenlano.android.pc2_ui.R
import com.zenlano.pc.interfaces.lw.M0Question
import com.zenlano.pc.interfaces.lw.OutcomeMeasures

sealed class OutcomeMeasuresModel: BaseObservable() {
    /**
     * Resolves a string resource id, such as instructionsId or categoryId, through the given
     * context.
     */
    fun getText(context: Context, stringId: Int): String = context.getString(stringId)

    data class OutcomeMeasureInstructions (@field:Bindable val instructionsId: Int): OutcomeMeasuresModel()

    data class OutcomeMeasureCategory (@field:Bindable val categoryId: Int): OutcomeMeasuresModel()

    data class OutcomeMeasureHeader(@field:Bindable val patientOutcomeId: Int,
                                    @field:Bindable val socRocId: Int,
                                    @field:Bindable val dcId: Int,
                                    @field:Bindable val outcomeId: Int): OutcomeMeasuresModel()

    data class OutcomeMeasureItem(val outcomeMeasure: OutcomeMeasures?): OutcomeMeasuresModel() {

        @get:Bindable
        val description: String
            get() =
                outcomeMeasure?.let {
                    // A null record or a null description both yield "".
                    if (it.getdescription() != null) {
                        it.getdescription()
                    } else {
                        ""
                    }
                } ?: ""

        @get:Bindable
        val socRocAnswer: String
            get() = if(hasMoQuestion(outcomeMeasure)) {
                // hasMoQuestion has confirmed the list holds exactly one entry, so index 0 exists,
                // though that entry may itself be null.
                val item: M0Question? = outcomeMeasure?.getM0Questions()?.get(0)
                // getAnswer turns a missing answer into "" and "XX" into "--".
                val oldAnswer: String? = if (outcomeMeasure != null && outcomeMeasure.m0Questions != null && item != null) item.oldAnswer else null
                getAnswer(oldAnswer)
            } else {
                getSocRocMultiAnswer()
            }

        @get:Bindable
        val dcAnswer: String
            get() =
                if(hasMoQuestion(outcomeMeasure)) {
                    // This reads the same single question as socRocAnswer, but takes newAnswer
                    // instead of oldAnswer.
                    val item: M0Question? = outcomeMeasure?.getM0Questions()?.get(0)
                    val newAnswer: String? = if (outcomeMeasure != null && outcomeMeasure.m0Questions != null && item != null) item.newAnswer else null
                    getAnswer(newAnswer)
                } else {
                    getDcMultiAnswer()
                }

        @get:Bindable
        val outcome: String
            get() =
                outcomeMeasure?.let {
                    if (it.outcome != null) {
                        it.outcome
                    } else {
                        ""
                    }
                } ?: ""

        // This matches against localized strings, so outcome must be the displayed text. An
        // "improved" outcome maps to Dark_Secondary, and anything else unmatched, including "",
        // maps to fontColorSecondary.
        fun getOutcomeTextColor(context: Context, outcome: String): Int = when {
            outcome == context.getString(R.string.patient_outcomes_improved) -> context.getColor(R.color.Dark_Secondary)
            outcome == context.getString(R.string.patient_outcomes_not_improved) -> context.getColor(R.color.Dark_Error)
            else -> context.getColor(R.color.fontColorSecondary)
        }

        // True only for exactly one question. Zero, several, or a null list or record select the
        // description-based path.
        private fun hasMoQuestion(outcomeMeasure: OutcomeMeasures?): Boolean =
            outcomeMeasure?.let { it.getM0Questions()?.size == 1 } ?: false

        private fun getAnswer(answerText: String?): String =
            when {
                answerText == null -> ""
                answerText == "XX" -> "--"
                else -> answerText
            }

        // This is null when no OutcomeMeasures is wrapped.
        val outcomeMeasureItemId
            get() = outcomeMeasure?.getoutmid()

        // Only two descriptions map to question numbers, M2020 and M2420; any other gives "".
        // Answers on this path skip getAnswer, so "XX" is shown unchanged.
        private fun getSocRocMultiAnswer(): String = when (outcomeMeasure?.getdescription()) {
            "IMPROVEMENT IN MANAGEMENT OF ORAL MEDICATIONS" -> getOldAnswerForQuestion(getQuestion("M2020", outcomeMeasure))
            "DISCHARGED TO COMMUNITY" -> getOldAnswerForQuestion(getQuestion("M2420", outcomeMeasure))
            else -> ""
        }

        private fun getDcMultiAnswer(): String = when (outcomeMeasure?.getdescription()) {
            "IMPROVEMENT IN MANAGEMENT OF ORAL MEDICATIONS" -> getNewAnswerForQuestion(getQuestion("M2020", outcomeMeasure))
            "DISCHARGED TO COMMUNITY" -> getNewAnswerForQuestion(getQuestion("M2420", outcomeMeasure))
            else -> ""
        }

        // This is reached only after the description matched, so outcomeMeasure is non-null here.
        // It returns the first question whose number matches, or null when none does or the list
        // is null.
        private fun getQuestion(mNumber: String, outcomeMeasure: OutcomeMeasures?): M0Question? =
            outcomeMeasure!!.getM0Questions()?.firstOrNull { it!!.getM0number() == mNumber }

        private fun getNewAnswerForQuestion(question: M0Question?): String = question?.let { it.newAnswer } ?: ""

        private fun getOldAnswerForQuestion(question: M0Question?): String = question?.let { it.oldAnswer } ?: ""
    }
}
