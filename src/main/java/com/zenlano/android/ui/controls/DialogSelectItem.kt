/*
 * A selectable entry holding any key, its label and a mutable selected flag, made Serializable.
 */
package com.zenlano.android.ui.controls

import java.io.Serializable

data class DialogSelectItem (val itemKey: Any, val itemDescription: String, var isSelected: Boolean) :
    Serializable
