/*
 * Draws one dot per ViewPager page in a centered row, coloring the current page's dot differently.
 * attachToViewPager reads the page count and position now, re-reads them when the adapter is
 * swapped, and tracks page selection. A new count triggers requestLayout because the measured
 * width depends on it.
 */
package pl.garrofen.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots under a ViewPager, one per page, the current page's dot in the selected color.
 */
class CustomPageIndicator @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /**
     * Sizes in dp turned into pixels: at density 2 the radius is 8 px and the gap 16 px.
     */
    private val dotRadius = 4 * resources.displayMetrics.density
    private val dotSpacing = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @ColorInt
    private var dotColor = Color.LTGRAY

    @ColorInt
    private var selectedDotColor = Color.DKGRAY

    private var pageCount = 0
    private var currentPage = 0

    fun changeDotColors(@ColorInt dotColor: Int, @ColorInt selectedDotColor: Int) {
        this.dotColor = dotColor
        this.selectedDotColor = selectedDotColor
        invalidate()
    }

    fun attachToViewPager(viewPager: ViewPager) {
        update(viewPager)
        viewPager.addOnAdapterChangeListener { pager, _, _ -> update(pager) }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                invalidate()
            }
        })
    }

    private fun update(viewPager: ViewPager) {
        // No adapter means no dots and a zero-width row.
        pageCount = viewPager.adapter?.count ?: 0
        currentPage = viewPager.currentItem
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 with 3 pages: 3 × 2 × 8 + 2 × 16 = 80 px; with 0 pages the gap term is
        // clamped, so the width is 0.
        val width = (pageCount * 2 * dotRadius + (pageCount - 1).coerceAtLeast(0) * dotSpacing).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * dotRadius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val totalWidth = pageCount * 2 * dotRadius + (pageCount - 1).coerceAtLeast(0) * dotSpacing
        // Centers the row in the view and starts x at the first dot's center.
        var x = (width - totalWidth) / 2 + dotRadius
        val y = height / 2f
        for (page in 0 until pageCount) {
            paint.color = if (page == currentPage) selectedDotColor else dotColor
            canvas.drawCircle(x, y, dotRadius, paint)
            x += 2 * dotRadius + dotSpacing
        }
    }
}
