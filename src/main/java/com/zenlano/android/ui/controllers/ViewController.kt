/*
 * Wraps an inflated LinearLayout root and tracks which controller views it holds. Adding rejects a
 * view that is already a direct child, removing ignores views that are absent, and setView
 * replaces all children with one view.
 */
package com.zenlano.android.ui.controllers

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.zenlano.android.exception.ControllerBoundException
import com.zenlano.android.ui.controls.databinding.ViewBaseLayoutFullBinding

class ViewController(context: Context){

    private val mViewBinding: ViewBaseLayoutFullBinding = ViewBaseLayoutFullBinding.inflate(LayoutInflater.from(context))

    @Throws(ControllerBoundException::class)
    fun addView(baseController: BaseController){
        // Only direct children are checked, so the same view nested deeper still gets added and
        // may fail inside addView.
        if (!view.children.contains(baseController.view)){
            mViewBinding.root.addView(baseController.view)
            return
        }
        throw ControllerBoundException()
    }

    fun removeView(baseController: BaseController){
        // Does nothing when the view is not a direct child of the root.
        if (view.children.contains(baseController.view))
            view.removeView(baseController.view)
    }

    fun setView(view: View){
        this.view.removeAllViews()
        this.view.addView(view)
    }

    val view: LinearLayout
        get() = mViewBinding.root

    /**
     * Colors the given group and its direct children with the same drawable instance.
     * Grandchildren stay unchanged, and this controller's own root is not used.
     */
    fun setBackgroundColor(view: ViewGroup, color: ColorDrawable){
        view.background = color
        for (child in view.children){
            child.background = color
        }
    }
}
