/*
 * Draws a drawable inside text, centered on the vertical middle of a measured letter instead of
 * sitting on the baseline. getSize and draw share getCachedDrawable, which sizes the drawable from
 * customWidth and customHeight or its intrinsic size and holds it weakly, loading and sizing it
 * again once it has been collected. centerType chooses "X" or "x" for the measurement, and
 * mainColor, when set, tints the drawable on every fetch.
 */
package pl.garrofen.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import java.lang.ref.WeakReference

class CenteredImageSpan(
    context: Context,
    @DrawableRes drawableRes: Int,
    private val centerType: CenterType = CenterType.CAPITAL_LETTER,
    private val customHeight: Int? = null,
    private val customWidth: Int? = null,
    private val mainColor: Int? = null,
) : ImageSpan(context, drawableRes) {

    companion object {
        private const val CAPITAL_CHARACTER_TO_MEASURE = "X"
        private const val LOWER_CASE_CHARACTER_TO_MEASURE = "x"
    }

    // Cache the drawable to avoid repeated lookups and reduce object creation
    private var drawableRef: WeakReference<Drawable>? = null

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // Copies the paint's metrics into fm so the line keeps the text's height whatever the
        // drawable's size.
        if (fm != null) {
            with(paint.fontMetricsInt) {
                fm.ascent = ascent
                fm.descent = descent
                fm.top = top
                fm.bottom = bottom
            }
        }
        val drawable = getCachedDrawable()
        // Bounds start at 0, so right is the width.
        return drawable.bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getCachedDrawable()
        val drawableHeight = drawable.bounds.height()
        // Center the drawable on the vertical middle of the measured letter
        val centerY = y + getLetterVerticalCenter(paint) - drawableHeight / 2
        
        // Use save/restore state only during drawing
        canvas.save()
        // y is the baseline and getTextBounds gives offsets relative to it, negative above; for a
        // letter spanning -20..0 and a 16px drawable, centerY = y + (-10) - 8 = y - 18, where the
        // drawable's top lands.
        canvas.translate(x, centerY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun getLetterVerticalCenter(paint: Paint): Int {
        return when (centerType) {
            CenterType.CAPITAL_LETTER -> getCapitalVerticalCenter(paint)
            CenterType.LOWER_CASE_LETTER -> getLowerCaseVerticalCenter(paint)
        }
    }

    private fun getCapitalVerticalCenter(paint: Paint): Int {
        val bounds = Rect()
        paint.getTextBounds(CAPITAL_CHARACTER_TO_MEASURE, 0, 1, bounds)
        // Midpoint of the glyph's top and bottom relative to the baseline; integer division rounds
        // toward zero.
        return (bounds.bottom + bounds.top) / 2
    }

    private fun getLowerCaseVerticalCenter(paint: Paint): Int {
        val bounds = Rect()
        paint.getTextBounds(LOWER_CASE_CHARACTER_TO_MEASURE, 0, 1, bounds)
        return (bounds.bottom + bounds.top) / 2
    }

    private fun getCachedDrawable(): Drawable {
        var drawable = drawableRef?.get()

        if (drawable == null) {
            val sourceDrawable = getDrawable()
            // Each custom dimension falls back on its own, so giving only customHeight keeps the
            // intrinsic width.
            val drawableWidth = customWidth ?: sourceDrawable.intrinsicWidth
            val drawableHeight = customHeight ?: sourceDrawable.intrinsicHeight
            // Pre-calculate bounds once
            sourceDrawable.setBounds(0, 0, drawableWidth, drawableHeight)
            drawable = sourceDrawable
            drawableRef = WeakReference(drawable)
        }

        return styleDrawableWithMainColor(drawable)
    }

    private fun styleDrawableWithMainColor(drawable: Drawable): Drawable {
        if(mainColor == null) {
            return drawable
        }
        // mutate keeps the tint and filter from being shared with other drawables from the same
        // resource; SRC_ATOP paints mainColor over only the drawable's opaque pixels.
        return drawable.mutate().apply {
            setTint(mainColor)
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mainColor, BlendModeCompat.SRC_ATOP)
        }
    }

    enum class CenterType {
        CAPITAL_LETTER, LOWER_CASE_LETTER
    }
}
