/*
 * Draws a filled bar of the given height below every row of a list except the last. getItemOffsets
 * reserves that space under each row, and onDraw paints into it; both use the same position test,
 * so they always agree.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of the given height and colour between the rows of a list, none after the last.
 */
class DividerItemDecoration(
    context: Context,
    private val height: Int,
    @ColorInt color: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
        // Anti-aliasing is turned on only on screens denser than 1.
        isAntiAlias = context.resources.displayMetrics.density > 1f
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items, positions 0 to 3 get the gap. A view with no adapter position (-1) and the
        // last row get none, and with no adapter the range is empty.
        outRect.bottom = if (position in 0 until lastPosition) height else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (parent.getChildAdapterPosition(child) !in 0 until lastPosition) continue
            // The bar starts at the row's bottom edge, inside the offset reserved above.
            val top = child.bottom.toFloat()
            canvas.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
        }
    }
}
