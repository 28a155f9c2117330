/*
 * Shows patient outcome measures as one RecyclerView list that mixes four row kinds: instructions,
 * headers, categories and measure items. The subtype of each OutcomeMeasuresModel entry picks a
 * view type in getItemViewType. onCreateViewHolder inflates the matching layout into the matching
 * holder, and onBindViewHolder casts the entry back to that subtype for the holder to push into
 * its binding. The outcomeMeasures list is assigned from outside, and assigning it does not notify
 * the adapter, so the caller must do that for rows to refresh.
 */
package com.zenlano.android.pc2_ui.adapters.patientoutcomes

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.BR
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesListCategoryBindingImpl
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesListHeaderBindingImpl
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesListInstructionsBindingImpl
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesListItemBindingImpl
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureCategory
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureHeader
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureInstructions
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureItem
import com.zenlano.android.pc2_ui.ui.base.BaseViewHolder
import com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel

import java.util.ArrayList

class PatientOutcomesListAdapter(val viewModel: PatientOutcomesViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes. Each must be distinct because onCreateViewHolder maps one code to one
     * layout and holder class.
     */
    companion object {
        val INSTRUCTIONS_ROW = 0
        val HEADER_ROW = 1
        val OUTCOME_MEASURES_CATEGORY_ROW = 2
        val OUTCOME_MEASURES_ROW = 3
    }

    /**
     * Starts empty, so the list shows no rows until a list is assigned; adapter positions index
     * straight into it.
     */
    var outcomeMeasures: List<OutcomeMeasuresModel> = ArrayList()

    /**
     * Only the four codes returned by getItemViewType are expected here; any other code throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            INSTRUCTIONS_ROW -> {
                PatientOutcomesInstructionsViewHolder(
                    DataBindingUtil.inflate<PatientOutcomesListInstructionsBindingImpl>(
                        inflater,
                        R.layout.patient_outcomes_list_instructions,
                        parent,
                        false
                    ),
                    viewModel
                )
            }

            HEADER_ROW -> {
                PatientOutcomesHeaderViewHolder(
                    DataBindingUtil.inflate<PatientOutcomesListHeaderBindingImpl>(
                        inflater,
                        R.layout.patient_outcomes_list_header,
                        parent,
                        false
                    ),
                    viewModel
                )
            }

            OUTCOME_MEASURES_CATEGORY_ROW -> {
                PatientOutcomesCategoryViewHolder(
                    DataBindingUtil.inflate<PatientOutcomesListCategoryBindingImpl>(
                        inflater,
                        R.layout.patient_outcomes_list_category,
                        parent,
                        false
                    ),
                    viewModel
                )
            }

            OUTCOME_MEASURES_ROW -> {
                PatientOutcomesItemViewHolder(
                    DataBindingUtil.inflate<PatientOutcomesListItemBindingImpl>(
                        inflater,
                        R.layout.patient_outcomes_list_item,
                        parent,
                        false
                    ),
                    viewModel
                )
            }

            else -> throw IllegalArgumentException("Unexpected ViewType - {$viewType}")
        }
    }

    /**
     * The holder's class stands for the entry's subtype, because getItemViewType and
     * onCreateViewHolder pair them. For example, position 0 holding an OutcomeMeasureInstructions
     * gives code 0, which gives an instructions holder, so the cast succeeds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PatientOutcomesInstructionsViewHolder -> {
                holder.onBind(outcomeMeasures[position] as OutcomeMeasureInstructions)
            }

            is PatientOutcomesHeaderViewHolder -> {
                holder.onBind(outcomeMeasures[position] as OutcomeMeasureHeader)
            }

            is PatientOutcomesCategoryViewHolder -> {
                holder.onBind(outcomeMeasures[position] as OutcomeMeasureCategory)
            }

            is PatientOutcomesItemViewHolder -> {
                holder.onBind(outcomeMeasures[position] as OutcomeMeasureItem)
            }

            else -> throw IllegalArgumentException("Unexpected ViewHolder - {$holder}")
        }
    }

    override fun getItemCount(): Int = outcomeMeasures.size

    /**
     * The when has no else branch, so it must be exhaustive over OutcomeMeasuresModel subtypes. A
     * new subtype fails to compile here until it is given a row code.
     */
    override fun getItemViewType(position: Int): Int {
        return when (outcomeMeasures[position]) {
            is OutcomeMeasureInstructions -> INSTRUCTIONS_ROW
            is OutcomeMeasureHeader -> HEADER_ROW
            is OutcomeMeasureCategory -> OUTCOME_MEASURES_CATEGORY_ROW
            is OutcomeMeasureItem -> OUTCOME_MEASURES_ROW
        }
    }

    /**
     * Holders keep the binding as a plain ViewDataBinding and set variables by BR id. The layout
     * must declare the named variable, or setVariable returns false and nothing is bound.
     */
    class PatientOutcomesInstructionsViewHolder(
        val binding: ViewDataBinding,
        val viewModel: PatientOutcomesViewModel,
    ) :
        BaseViewHolder<OutcomeMeasureInstructions>(binding, viewModel) {

        override fun onBind(item: OutcomeMeasureInstructions) {
            binding.setVariable(BR.outcomeMeasuresInstructions, item)
            // Applies the binding at once rather than on the next frame, so a recycled row does
            // not briefly show its previous entry.
            binding.executePendingBindings()
        }
    }

    class PatientOutcomesHeaderViewHolder(
        val binding: ViewDataBinding,
        val viewModel: PatientOutcomesViewModel,
    ) :
        BaseViewHolder<OutcomeMeasureHeader>(binding, viewModel) {

        override fun onBind(item: OutcomeMeasureHeader) {
            binding.setVariable(BR.outcomeMeasuresHeader, item)
            binding.executePendingBindings()
        }
    }

    class PatientOutcomesCategoryViewHolder(
        val binding: ViewDataBinding,
        val viewModel: PatientOutcomesViewModel,
    ) :
        BaseViewHolder<OutcomeMeasureCategory>(binding, viewModel) {

        override fun onBind(item: OutcomeMeasureCategory) {
            binding.setVariable(BR.outcomeMeasuresCategory, item)
            binding.executePendingBindings()
        }
    }

    class PatientOutcomesItemViewHolder(
        val binding: ViewDataBinding,
        val viewModel: PatientOutcomesViewModel,
    ) :
        BaseViewHolder<OutcomeMeasureItem>(binding, viewModel) {

        /**
         * Item rows are the only rows that also receive the view model, so their layout can reach
         * it alongside the item.
         */
        override fun onBind(item: OutcomeMeasureItem) {
            binding.setVariable(BR.outcomeMeasuresItem, item)
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }

}
