/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar, which no registry here serves): a row of
 * stars drawn with the filled and empty drawables, holding a Float rating that a touch sets to
 * whole stars and that is reported to the OnRatingChangeListener.
 */
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.ceil
import kotlin.math.min

/**
 * Measures one star from the filled drawable's width (24 dp if it has none), draws each empty star
 * and clips the filled one to the part the rating reaches, and maps a touch's x to the star under
 * it with ceil, so x in the second star's width rates 2.
 */
open class BaseRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean)
    }

    /**
     * Always five stars, and the constructor's attrs are never read, unlike SimpleRatingBar, whose
     * star count and other settings come from XML attributes or setters.
     */
    private val numStars = 5
    private var filledDrawable: Drawable = ContextCompat.getDrawable(context, android.R.drawable.star_big_on)!!
    private var emptyDrawable: Drawable = ContextCompat.getDrawable(context, android.R.drawable.star_big_off)!!
    private var onRatingChangeListener: OnRatingChangeListener? = null

    private var ratingValue = 0f

    var rating: Float
        get() = ratingValue
        set(value) = setRating(value, fromUser = false)

    fun setFilledDrawable(drawable: Drawable) {
        filledDrawable = drawable
        requestLayout()
        invalidate()
    }

    fun setEmptyDrawable(drawable: Drawable) {
        emptyDrawable = drawable
        invalidate()
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        onRatingChangeListener = listener
    }

    private fun setRating(value: Float, fromUser: Boolean) {
        val newRating = value.coerceIn(0f, numStars.toFloat())
        if (newRating == ratingValue) return
        ratingValue = newRating
        invalidate()
        onRatingChangeListener?.onRatingChange(this, newRating, fromUser)
    }

    private val starSize: Int
        get() = filledDrawable.intrinsicWidth.takeIf { it > 0 } ?: (DEFAULT_STAR_SIZE_DP * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(starSize * numStars + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(starSize + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        val size = min((width - paddingLeft - paddingRight) / numStars, height - paddingTop - paddingBottom)
        for (star in 0 until numStars) {
            val left = paddingLeft + star * size
            emptyDrawable.setBounds(left, paddingTop, left + size, paddingTop + size)
            emptyDrawable.draw(canvas)
            // The filled star covers the part of this star the rating reaches.
            val filledPart = (rating - star).coerceIn(0f, 1f)
            if (filledPart > 0f) {
                canvas.save()
                canvas.clipRect(left, paddingTop, left + (size * filledPart).toInt(), paddingTop + size)
                filledDrawable.setBounds(left, paddingTop, left + size, paddingTop + size)
                filledDrawable.draw(canvas)
                canvas.restore()
            }
        }
    }

    /** A touch rates up to the star under it. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> setRating(starAt(event.x), fromUser = true)
            MotionEvent.ACTION_UP -> {
                setRating(starAt(event.x), fromUser = true)
                performClick()
            }
        }
        return true
    }

    private fun starAt(x: Float): Float {
        val starWidth = (width - paddingLeft - paddingRight).toFloat() / numStars
        return ceil((x - paddingLeft) / starWidth).coerceIn(0f, numStars.toFloat())
    }

    private companion object {
        const val DEFAULT_STAR_SIZE_DP = 24
    }
}
