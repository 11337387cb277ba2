/*
 * Adapter delegate that claims the UiSeparator rows of the choose-caloric list and inflates
 * item_separator for them.
 */
package pl.garrofen.feature.choosecaloric.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.feature.choosecaloric.ui.model.UiChooseCaloricItem
import pl.garrofen.feature.choosecaloric.ui.model.UiSeparator

/**
 * Draws a UiSeparator row; it has no data to bind.
 */
class SeparatorDelegate : AdapterDelegate<UiChooseCaloricItem> {

    override fun isForViewType(item: UiChooseCaloricItem): Boolean = item is UiSeparator

    /**
     * An anonymous ViewHolder is enough because the row has no views to look up later. Inflating
     * with attachToRoot false leaves adding the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_separator, parent, false)
        ) {}

    override fun onBindViewHolder(item: UiChooseCaloricItem, holder: RecyclerView.ViewHolder) = Unit
}
