/*
 * Shows a string as a checkable row in a FastAdapter list and keeps the checked flag in the item
 * itself, so the state survives when the row is recycled and bound again.
 */
package com.zenlano.android.ui.recycler.items

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenlano.android.ui.controls.databinding.ComponentSelectableTextBinding
import com.zenlano.android.ui.recycler.ItemTypes
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class SelectableTextItem(val string: String, var checked : Boolean):
    AbstractBindingItem<ComponentSelectableTextBinding>(){
        /**
         * The view type is the enum's ordinal, so reordering ItemTypes changes this id.
         */
        override val type = ItemTypes.SELECTABLE_TEXT.ordinal

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ComponentSelectableTextBinding {
        val binding = ComponentSelectableTextBinding.inflate(inflater, parent, false)

        return binding
    }

    override fun bindView(binding: ComponentSelectableTextBinding, payloads: List<Any>) {
        binding.referenceSelectableString.text = string
        binding.referenceSelectableString.isChecked = checked
        // A click flips the item's own field before the view, so a later bind restores the same
        // state; each bind replaces the previous listener.
        binding.referenceSelectableString.setOnClickListener {
            checked = !checked
            binding.referenceSelectableString.isChecked = checked
        }
    }

    override fun toString(): String {
        return string
    }
}
