/*
 * Adds spacing around RecyclerView items as an item decoration. getItemOffsets puts the cross-axis
 * spacing on both sides of every item. onItemPositionCallback then uses the adapter position to
 * pick which main-axis edges get spacing. Gaps between items come only from the trailing edge, so
 * adjacent items are not double-spaced. ignoreFirst and ignoreLast can turn off the first item's
 * leading edge and the last item's trailing edge.
 */
package pl.garrofen.base.ui.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * @param verticalSpacing Vertical spacing [px]
 * @param horizontalSpacing Horizontal spacing [px]
 * @param orientation Orientation
 * @param ignoreFirst True if ignore the first item. Default: **false**;
 * @param ignoreLast True if ignore the last item. Default: **false**;
 */
class MultiSpacingDecorator(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val orientation: Orientation,
    private val ignoreFirst: Boolean = false,
    private val ignoreLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    enum class Orientation {
        VERTICAL,
        HORIZONTAL,
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // With no adapter attached, the method returns before writing any offset.
        val itemCount = parent.adapter?.itemCount ?: return

        when (orientation) {
            Orientation.VERTICAL -> {
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing

                // Example with three items and verticalSpacing 8: position 0 gets top 8 and bottom
                // 8, position 1 gets bottom 8, and position 2 gets bottom 8 from onLastItem, or 0
                // if ignoreLast is true.
                onItemPositionCallback(
                    itemPosition = itemPosition,
                    totalCount = itemCount,
                    onItemBetween = {
                        outRect.bottom = verticalSpacing
                    },
                    onFirstItem = {
                        outRect.top = verticalSpacing
                    },
                    onLastItem = {
                        outRect.bottom = verticalSpacing
                    }
                )
            }
            Orientation.HORIZONTAL -> {
                outRect.top = verticalSpacing
                outRect.bottom = verticalSpacing

                onItemPositionCallback(
                    itemPosition = itemPosition,
                    totalCount = itemCount,
                    onItemBetween = {
                        outRect.right = horizontalSpacing
                    },
                    onFirstItem = {
                        outRect.left = horizontalSpacing
                    },
                    onLastItem = {
                        outRect.right = horizontalSpacing
                    }
                )
            }
        }
    }

    /**
     * Runs every callback whose condition holds, so one position can trigger several; with a
     * single item, position 0 runs onFirstItem and onLastItem but not onItemBetween.
     */
    private fun onItemPositionCallback(
        itemPosition: Int,
        totalCount: Int,
        onItemBetween: () -> Unit,
        onFirstItem: () -> Unit,
        onLastItem: () -> Unit
    ) {
        if (!ignoreFirst && itemPosition == 0) onFirstItem()
        // Every item but the last gets trailing spacing, which forms the gap to the next item.
        if (itemPosition < totalCount.minus(1)) onItemBetween()
        if (!ignoreLast && itemPosition == totalCount.minus(1)) onLastItem()
    }
}
