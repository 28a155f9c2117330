/*
 * Gives controllers a view binding that subclasses assign to mBinding and callers read through
 * binding.
 */
package com.zenlano.android.ui.controllers

import android.content.Context
import androidx.viewbinding.ViewBinding

abstract class ManagedController<out T: ViewBinding>(context: Context): BaseController(context) {

    protected lateinit var mBinding: @UnsafeVariance T
    val binding: T
        get() = mBinding
}
