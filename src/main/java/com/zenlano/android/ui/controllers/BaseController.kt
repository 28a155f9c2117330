package com.zenlano.android.ui.controllers

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * A piece of screen built in code: its view (a holder that shows whatever view the controller
 * sets), an inflater and the resources of its context, and a view manager for the views it adds.
 */
abstract class BaseController(protected val context: Context) {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    protected val resources: Resources
        get() = context.resources

    protected val viewManager: ViewController by lazy { ViewController(context) }

    private val mHolder = FrameLayout(context)

    /** The controller's view; setting it replaces what the holder shows. */
    var view: View
        get() = mHolder
        set(value) {
            if (value === mHolder) return
            mHolder.removeAllViews()
            (value.parent as? android.view.ViewGroup)?.removeView(value)
            mHolder.addView(value)
        }
}
