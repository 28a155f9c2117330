/*
 * Shows one card per vital sign reading. Every position inflates vital_signs_base_card and binds
 * the shared VitalSignsViewModel plus the row position. It then fills the card's
 * vitalSignTileDetail container with a layout chosen from the reading's type code through
 * VitalSignsViewHolderLayoutRegistry. The bindings receive the view model and the position rather
 * than the reading, and mItems is read only for the type code, so both must index the same
 * readings in the same order.
 */
package com.zenlano.android.pc2_ui.ui.adapters.vitalsigns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.BR
import com.zenlano.android.pc2_ui.R.id
import com.zenlano.android.pc2_ui.R.layout
import com.zenlano.android.pc2_ui.databinding.VitalSignsBaseCardBinding
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.constants.VitalSigns.BODYMASSINDEX
import com.zenlano.pc.interfaces.lw.VitalSignReadings

class VitalSignRecyclerViewAdapter(val vitalSignsViewModel: VitalSignsViewModel) :
    RecyclerView.Adapter<VitalSignRecyclerViewAdapter.ViewHolder>() {

    private var mItems: MutableList<VitalSignReadings> = mutableListOf()

    @LayoutRes
    private fun getLayoutIdForPosition(position: Int): Int {
        return layout.vital_signs_base_card
    }

    /**
     * The view type is a layout resource ID that onCreateViewHolder inflates directly. Since every
     * position returns vital_signs_base_card, all holders share one type and can be recycled for
     * any row.
     */
    override fun getItemViewType(position: Int): Int {
        return getLayoutIdForPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false)
        val context = parent.context

        return ViewHolder(binding, context)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vitalSignsViewModel, position)
    }

    fun setItems(items: List<VitalSignReadings>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val mBinding: ViewDataBinding, val context: Context) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bind(viewModel: VitalSignsViewModel, position: Int) {
            mBinding.setVariable(BR.vitalsignsviewmodel, viewModel)
            mBinding.setVariable(BR.position, position)
            mBinding.executePendingBindings()

            val typeCode = mItems[position].getvitalsigncode()
            updateButtonsVisibility(mBinding, typeCode)
            createDetailLayout(viewModel, position)
        }

        fun createDetailLayout(viewModel: VitalSignsViewModel, position: Int) {
            val typeCode = mItems[position].getvitalsigncode()

            val vitalSignsType = VitalSigns.getByTypeCode(typeCode)
            val layoutID = VitalSignsViewHolderLayoutRegistry.getLayoutID(vitalSignsType)

            // Inflated with no parent, so it is not attached yet; addView below attaches it to the
            // card's detail container.
            val binding: ViewDataBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), layoutID, null, false)
            binding.setVariable(BR.vitalsignsviewmodel, viewModel)
            binding.setVariable(BR.position, position)

            val layout = mBinding.root.findViewById<LinearLayout>(id.vitalSignTileDetail)
            // Holders are recycled, so the previous row's detail view is cleared before the new
            // one is added; without this, details would stack up. The container must exist in the
            // card layout, or findViewById returns null and this call throws.
            layout.removeAllViews()
            layout.addView(binding.root)
        }

        private fun updateButtonsVisibility(mBinding: ViewDataBinding, typeCode: String) {
            // Only the generated binding for vital_signs_base_card exposes the three buttons; any
            // other binding leaves them unchanged.
            if (mBinding !is VitalSignsBaseCardBinding) {
                return
            }

            // Body mass index readings hide the delete, edit and add buttons with INVISIBLE, which
            // keeps their space. Every other type shows them, so a recycled card never keeps
            // hidden buttons.
            if (typeCode == BODYMASSINDEX.TypeCode) {
                mBinding.txtVsReadingDeleteButton.visibility = View.INVISIBLE
                mBinding.txtVsReadingEditButton.visibility = View.INVISIBLE
                mBinding.txtVsReadingAddButton.visibility = View.INVISIBLE
            } else {
                mBinding.txtVsReadingDeleteButton.visibility = View.VISIBLE
                mBinding.txtVsReadingEditButton.visibility = View.VISIBLE
                mBinding.txtVsReadingAddButton.visibility = View.VISIBLE
            }
        }
    }
}
