package com.zenlano.android.features.selectable_list

import android.content.Context
import com.zenlano.android.ui.recycler.ListController
import com.zenlano.android.ui.recycler.items.SelectableTextItem

/**
 * A list of texts that the user ticks (each row a SelectableTextItem); the texts ticked are the
 * selected items.
 */
class SelectableItemListController(context: Context) : ListController<SelectableTextItem>(context) {

    val selectedItems: List<String>
        get() = list.filter { it.checked }.map { it.string }
}
