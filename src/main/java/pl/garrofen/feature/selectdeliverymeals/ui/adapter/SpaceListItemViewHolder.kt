package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R

/**
 * An empty grid cell that fills the rest of a row, so that the next category starts on a new row.
 */
class SpaceListItemViewHolder(
    context: Context,
    view: View,
) : RecyclerView.ViewHolder(view) {

    init {
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.vertical_margin_small)
        )
    }
}
