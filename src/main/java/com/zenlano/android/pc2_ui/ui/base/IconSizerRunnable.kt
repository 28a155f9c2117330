package com.zenlano.android.pc2_ui.ui.base

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView

class IconSizerRunnable (
    var _view : TextView?,
    var baseView: PCBaseActivity?
)
    : Runnable {

    // Rescales the first compound drawable to the default icon size and shows it above the text.
    override fun run(){
        // Takes the first non-null drawable from any side; one that is not a BitmapDrawable
        // is treated as no icon.
        val drawable = _view?.compoundDrawables
            ?.firstOrNull { it != null } as? BitmapDrawable
        if (drawable != null) {
            val config = baseView?.resources?.displayMetrics
            if (config != null) {
                val scaledDrawable = BitmapDrawable(drawable.bitmap)
                // Converts 48 dp to pixels, e.g. density 2.0 gives a 96 x 96 px icon.
                val s = (DEFAULT_ICON_SIZE * config.density).toInt()
                scaledDrawable.setBounds(0, 0, s , s )
                scaledDrawable.setTargetDensity(config)
                _view?.setCompoundDrawables(null, scaledDrawable, null, null)
            }
        }
        // Color and relayout apply even when no icon was found.
        _view?.setTextColor(Color.BLACK)
        _view?.requestLayout()
    }

    companion object {
        private const val DEFAULT_ICON_SIZE = 48.0f
    }

}
