/*
 * Sets left and right insets for children of a grid so that a fixed spacing is spread across the
 * columns. Top and bottom offsets are never changed. It leaves the rect untouched when the view
 * has no adapter position, the list has no adapter, or the layout manager is not a
 * GridLayoutManager.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SelectMealListItemDecorator(
    private val linearOffset: Int,
    private val gridSpacing: Int,
    private val viewTypeHeader: Int,
    private val viewTypeGrid: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        parent.adapter ?: return
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        lookup.getSpanSize(position)
        // The modulo keeps the column within 0 to spanCount - 1.
        val column = spanIndex % spanCount

        // With gridSpacing 12 and 2 spans, column 0 gets left 12 and right 6, and column 1 gets
        // left 6 and right 12. The outer edges get the full spacing and the inner gap adds up to
        // 12; integer division truncates.
        val left = gridSpacing * (spanCount - column) / spanCount
        val right = gridSpacing * (column + 1) / spanCount

        outRect.left = left
        outRect.right = right
    }
}
