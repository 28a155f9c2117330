/*
 * Lists item view types for the recycler package, with the single value SELECTABLE_TEXT.
 */
package com.zenlano.android.ui.recycler

enum class ItemTypes {
        SELECTABLE_TEXT
}
