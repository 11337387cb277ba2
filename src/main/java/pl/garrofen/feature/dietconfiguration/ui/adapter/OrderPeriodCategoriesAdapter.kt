/*
 * Feeds a RecyclerView with order period category chips. updateItems swaps in a whole new list and
 * redraws every row, and each OrderPeriodCategoryViewHolder is built with the shared style and the
 * selection callback. Binding passes the item at the given position to that holder.
 */
package pl.garrofen.feature.dietconfiguration.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.dietconfiguration.ui.delegates.OrderPeriodCategoryViewHolder
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails

/**
 * The order period category chips; a click reports the category's id.
 */
internal class OrderPeriodCategoriesAdapter(
    private val styleProvider: StyleProvider,
    private val onOrderPeriodCategorySelected: (Long) -> Unit,
) : RecyclerView.Adapter<OrderPeriodCategoryViewHolder>() {

    /**
     * Only updateItems replaces this list; getItemCount and onBindViewHolder both read it.
     */
    private var items: List<OrderPeriodDetails> = emptyList()

    fun updateItems(list: List<OrderPeriodDetails>) {
        items = list
        // Every row is rebound, so a change of selection redraws all the chips.
        notifyDataSetChanged()
    }

    /**
     * The chip layout is the same one the variant chips use.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderPeriodCategoryViewHolder(
        ItemDietVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider,
        onOrderPeriodCategorySelected
    )

    override fun onBindViewHolder(holder: OrderPeriodCategoryViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
