/*
 * Draws a fixed string as a Drawable, with the paint colour and text size read from resources
 * once, when the drawable is built.
 */
package com.zenlano.android.ui.resources

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.zenlano.android.manager.ResourceManager
import com.zenlano.android.ui.controls.R

class TextDrawable(private val text: String, resourceManager: ResourceManager): Drawable() {
    private val paint: Paint = Paint()
    init {
        paint.setColor(resourceManager.getColor(R.color.text_input))
        paint.setTextSize(
            resourceManager
                .getDimen(R.dimen.text_normal)
                .toFloat()) // TODO: consider using SP
    }

    override fun draw(canvas: Canvas) {
        // The text starts at x=0 with its baseline at a tenth of the clip height; a clip 100
        // pixels high puts the baseline at y=10.
        canvas.drawText(text, 0f, (canvas.clipBounds.height())/10f, paint)
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(cf: ColorFilter?) { paint.setColorFilter(cf) }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Width is the measured text width, truncated to whole pixels.
     */
    override fun getIntrinsicWidth(): Int = paint.measureText(text).toInt()
}
