/*
 * Feeds a RecyclerView with exclusion rows. updateItems swaps in a whole new list and redraws
 * every row. onCreateViewHolder builds an ExclusionViewHolder that shares this adapter's style,
 * its id click callback and its currency formatter, and onBindViewHolder passes the item at the
 * given position to that holder's bind.
 */
package pl.garrofen.feature.dietconfiguration.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemExclusionBinding
import pl.garrofen.feature.dietconfiguration.ui.delegates.ExclusionViewHolder
import pl.garrofen.feature.dietconfiguration.ui.model.UiExclusion

/**
 * The company's exclusion groups, each ticked or not for the diet owner.
 */
internal class ExclusionsListAdapter(
    private val styleProvider: StyleProvider,
    private val onExclusionClicked: (Long) -> Unit,
    private val formatCurrency: (BigDecimal) -> String,
) : RecyclerView.Adapter<ExclusionViewHolder>() {

    /**
     * Only updateItems replaces this list; getItemCount and onBindViewHolder both read it.
     */
    private var items: List<UiExclusion> = emptyList()

    fun updateItems(list: List<UiExclusion>) {
        items = list
        // No diff is computed, so every visible row is rebound. Without this call, the list would
        // keep showing the old rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ExclusionViewHolder(
        ItemExclusionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider,
        onExclusionClicked,
        formatCurrency
    )

    override fun onBindViewHolder(holder: ExclusionViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
