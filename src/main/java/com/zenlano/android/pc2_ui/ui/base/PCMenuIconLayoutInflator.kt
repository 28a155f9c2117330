/*
 * A LayoutInflater factory that takes over creating icon menu item views so each one can be
 * resized after creation. For that one view name, it builds the view through the activity's
 * inflater. If that inflation fails, it builds the view reflectively through its (Context,
 * AttributeSet) constructor instead. Either way it posts an IconSizerRunnable to the main looper.
 * Every other name, and any caught failure, returns null.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zenlano.core.Logger

/**
 * While baseView is null, no view is built and onCreateView returns null.
 */
class PCMenuIconLayoutInflator(_baseView: PCBaseActivity?) : LayoutInflater.Factory {
    var baseView: PCBaseActivity? = null

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        if (name.equals("com.android.internal.view.menu.IconMenuItemView", ignoreCase = true)) {
            try {
                if (baseView != null) {
                    // Inflate the view yourself
                    val view: View =
                        baseView!!.layoutInflater.createView(name, null, attrs)
                    // The view must be a TextView for the cast below; a failed cast is caught by
                    // the outer handler, logged, and null is returned.
                    val handler = Handler(baseView!!.mainLooper)

                    //Runnable needs to execute after the View is created
                    val sizeChanger = IconSizerRunnable(
                        view as TextView,
                        baseView!!
                    )
                    handler.post(sizeChanger)
                    return view
                }
            } catch (ie: InflateException) {
                // Fall back to constructing the view reflectively
                var cls: Class<*>
                try {
                    cls = Class.forName(name)
                    if (baseView != null) {
                        val constr =
                            cls.getConstructor(Context::class.java, AttributeSet::class.java)
                        val view = constr.newInstance(baseView, attrs) as View

                        // Same as before, set the font size with a Runnable
                        val handler = Handler(baseView!!.mainLooper)
                        val sizeChanger = IconSizerRunnable(
                            view as TextView,
                            baseView!!
                        )
                        handler.post(sizeChanger)
                        return view
                    }
                } catch (e: Exception) {
                    Logger.error("FontSize", e)
                }
            } catch (e: Exception) {
                Logger.error("FontSize", e)
            }
        }
        // Returning null makes the inflater create the view its usual way.
        return null
    }

    init {
        baseView = _baseView

    }
}
