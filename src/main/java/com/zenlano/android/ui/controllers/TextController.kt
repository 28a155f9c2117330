/*
 * Inflates a text input binding when constructed and offers setters for its hint and an end-side
 * drawable.
 */
package com.zenlano.android.ui.controllers

import android.content.Context
import android.graphics.drawable.Drawable
import com.zenlano.android.ui.controls.databinding.ViewInputTextBinding

open class TextController(context: Context): ManagedController<ViewInputTextBinding>(context) {

    init {
        // This must run before any other use of mBinding, because it is lateinit and reading it
        // earlier throws.
        mBinding = ViewInputTextBinding.inflate(inflater)
        view = mBinding.root
    }

    fun setHintText(string: String){
        mBinding.root.hint = string
    }

    @Suppress("unused")
    protected fun setDrawable(drawable: Drawable?){
        // The drawable goes in the end slot, and passing null clears it.
        mBinding.textInputReference.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    }
}
