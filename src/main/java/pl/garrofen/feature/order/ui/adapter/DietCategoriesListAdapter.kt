/*
 * RecyclerView adapter for the diet category chips. The screen passes it a whole new list through
 * updateItems. The adapter creates one DietCategoryViewHolder per row with the shared style
 * provider and click callback, and binds each category by its position.
 */
package pl.garrofen.feature.order.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.order.ui.delegates.DietCategoryViewHolder
import pl.garrofen.feature.order.ui.model.UiDietCategory

/**
 * The diet category chips above the diet list; a click reports the category's id.
 */
internal class DietCategoriesListAdapter(
    private val styleProvider: StyleProvider,
    private val itemOnClickListener: (Long) -> Unit,
) : RecyclerView.Adapter<DietCategoryViewHolder>() {

    /**
     * Replaced as a whole, never changed in place. It starts empty, so nothing is shown before the
     * first update.
     */
    private var items: List<UiDietCategory> = emptyList()

    fun updateItems(list: List<UiDietCategory>) {
        items = list
        // Redraws every row, because no diff is computed between the old list and the new one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DietCategoryViewHolder(
        ItemDietVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider,
        itemOnClickListener
    )

    override fun onBindViewHolder(holder: DietCategoryViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
