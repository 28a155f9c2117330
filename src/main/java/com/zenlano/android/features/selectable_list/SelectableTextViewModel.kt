package com.zenlano.android.features.selectable_list

import com.zenlano.android.ui.base.ListViewModel
import com.zenlano.android.ui.recycler.items.SelectableTextItem

/** The texts that a selection field offers, each with whether it is ticked. */
class SelectableTextViewModel : ListViewModel<SelectableTextItem>()
