package com.zenlano.android.pc2_ui.ui.adapters.vitalsigns

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * Adapter for an AutoCompleteTextView used as a drop-down list: the typed or chosen text never
 * narrows the list, so every option stays on offer. The items are copied, so the list can be
 * cleared and refilled.
 */
class ArrayAdapterNoFilter(context: Context, resource: Int, items: List<String>) :
        ArrayAdapter<String>(context, resource, ArrayList(items)) {

    private val noFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val all = (0 until count).map { getItem(it) }
            return FilterResults().apply {
                values = all
                count = all.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = noFilter
}
