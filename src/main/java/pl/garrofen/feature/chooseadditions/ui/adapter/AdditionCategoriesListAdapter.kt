/*
 * updateItems replaces the whole list, and every row is then redrawn, including each tab's
 * selected state. Each view holder receives the style provider and the click callback, so the
 * adapter itself handles no clicks.
 */
package pl.garrofen.feature.chooseadditions.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.chooseadditions.ui.delegates.AdditionCategoryViewHolder
import pl.garrofen.feature.chooseadditions.ui.model.UiAdditionCategory

/**
 * The row of addition category tabs. A tap reports the category id.
 */
class AdditionCategoriesListAdapter(
    private val styleProvider: StyleProvider,
    private val onAdditionCategoryClicked: (Long) -> Unit,
) : RecyclerView.Adapter<AdditionCategoryViewHolder>() {

    private var itemsList: List<UiAdditionCategory> = listOf()

    fun updateItems(items: List<UiAdditionCategory>) {
        itemsList = items
        // There is no diffing here, so every row is rebound even when only the selection moved.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AdditionCategoryViewHolder(
        ItemDietVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider,
        onAdditionCategoryClicked,
    )

    override fun onBindViewHolder(holder: AdditionCategoryViewHolder, position: Int) {
        // position is always below itemsList.size, because getItemCount reports that size.
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int = itemsList.size
}
