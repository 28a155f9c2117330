package com.zenlano.android.manager

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Reads colour and dimension resources of a context.
 */
class ResourceManager(private val context: Context) {

    fun getColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** The dimension in pixels. */
    fun getDimen(dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)
}
