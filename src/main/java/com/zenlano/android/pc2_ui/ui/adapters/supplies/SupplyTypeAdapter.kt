/*
 * Shows supply categories as a list that can collapse: a header row, then one row per
 * SupplyInfoModel, or a single placeholder row when there are none. getItemCount reads the
 * expanded flag from SupplyMainViewModel, so the view model's expansion state decides whether
 * anything past the header appears. getItemCount and getItemViewType must agree on the same three
 * row kinds. Item rows bind the category and the view model, and may show an overflow popup whose
 * remove and discontinue entries are filtered by view-model checks and routed back to its dialog
 * methods. Assigning viewitemlists redraws every row.
 */
package com.zenlano.android.pc2_ui.ui.adapters.supplies

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.SuppliesTypeListHeaderBinding
import com.zenlano.android.pc2_ui.databinding.SupplyTypeListItemAddedBinding
import com.zenlano.android.pc2_ui.model.supplies.SupplyInfoModel
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel

class SupplyTypeAdapter(val supplyMainViewModel: SupplyMainViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder checks; any type other
     * than the first two inflates the empty-row layout.
     */
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    private val TYPE_NO_ITEM = 2

    /**
     * Set from the parent in onCreateViewHolder and used later to build popup menus, so item
     * clicks depend on a holder having been created first.
     */
    private var context : Context? = null

    var _viewitemlists: List<SupplyInfoModel>? = null

    /**
     * Setting the list redraws everything, which covers a change from empty to non-empty that also
     * changes row types.
     */
    var viewitemlists: List<SupplyInfoModel>?
        get() = _viewitemlists
        set(supplyTypes) {
            _viewitemlists = supplyTypes
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_HEADER) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.supplies_type_list_header,
                parent,
                false
            )
            return HeaderViewHolder(binding)
        }
        if (viewType == TYPE_ITEM) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.supply_type_list_item_added,
                parent,
                false
            )
            return ViewHolder(binding)
        }
        // Anything that is neither header nor item gets a plain inflated view with no data
        // binding.
        val view = layoutInflater.inflate(R.layout.no_items_row, parent, false)
        return NonBindingViewHolder(view)
    }

    // Collapsed: header only. Expanded: header plus each item, or header plus the empty row.
    override fun getItemCount(): Int {
        // For example, expanded with three items gives 4 rows and expanded with a null or empty
        // list gives 2; a null expansion value counts as expanded, because only false collapses
        // the list.
        return if (supplyMainViewModel.getIsSupplyTypesExpanded().value == false)  1 else if (viewitemlists != null && viewitemlists!!.any()) viewitemlists!!.size + 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header is always bound; with a null or empty list the empty row needs none.
        if (position == 0 && holder is HeaderViewHolder) {
            holder.bind()
        }
        viewitemlists?.let { supplies ->

            if (supplies.any() && position > 0 && holder is ViewHolder) {
                holder.bind(position)
            }

        }

    }

    /**
     * Holds the empty-row view, which needs no binding.
     */
    inner class NonBindingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Wraps the header binding, which bind() casts to the header layout's binding type.
     */
    inner class HeaderViewHolder(val view: ViewDataBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind() {
            val binding = view as SuppliesTypeListHeaderBinding
            binding.viewModel =supplyMainViewModel
        }

    }

    inner class ViewHolder(val view: ViewDataBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(position: Int) {
            val binding = view as SupplyTypeListItemAddedBinding
            // The header takes position 0, so position 1 maps to list index 0.
            val supplyType = viewitemlists?.get(position - 1)
            binding.supplyType = supplyType
            binding.viewModel = supplyMainViewModel

            binding.supplyType?.let {supplyCategory ->
                if (supplyMainViewModel.canSupplyCategoryBeRemovedOrDiscontinued(supplyCategory)) {
                    binding.supplyTypeListItemAddedOverflow.visibility = View.VISIBLE
                    binding.supplyTypeListItemAddedOverflow.setOnClickListener{
                        // The popup is anchored to the overflow button and uses the context saved
                        // in onCreateViewHolder.
                        val popupMenu  = PopupMenu(context, binding.supplyTypeListItemAddedOverflow)
                        setupSupplyCategoryMenu(popupMenu, supplyCategory)
                        popupMenu.show()
                    }
                }else {
                    binding.supplyTypeListItemAddedOverflow.visibility = View.INVISIBLE
                }
            }

        }

        private fun setupSupplyCategoryMenu(
            popupMenu: PopupMenu,
            supplyCategory: SupplyInfoModel
        ) {
            popupMenu.inflate(R.menu.supply_category_menu)
            // Each entry shows only if its own check passes, so a category that can be
            // discontinued but not removed shows only the discontinue entry.
            popupMenu.menu.findItem(R.id.menu_remove).isVisible =
                supplyMainViewModel.canSupplyCategoryBeRemoved(supplyCategory)
            popupMenu.menu.findItem(R.id.menu_discontinue).isVisible =
                supplyMainViewModel.canSupplyCategoryBeDiscontinued(supplyCategory)
            popupMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener{
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    // Both entries hand the category to a dialog method on the view model instead
                    // of acting directly, and returning true marks the click as handled.
                    when (item.itemId) {
                        R.id.menu_remove -> supplyMainViewModel.displayRemoveSupplyCategoryDialog(supplyCategory)
                        R.id.menu_discontinue -> supplyMainViewModel.displayDiscontinueSupplyCategoryDialog(supplyCategory)
                        else -> throw IllegalArgumentException("Unexpected Menu Item: " + item.itemId)
                    }
                    return true
                }
            })
        }

    }



    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header; other positions are items when the list has entries and
        // the empty row otherwise, which matches the 2-row count of the expanded empty case.
        return if (position == 0) TYPE_HEADER else if (viewitemlists != null && viewitemlists!!.any()) TYPE_ITEM else TYPE_NO_ITEM
    }


}
