/*
 * Feeds a RecyclerView with the meal rows of a variant. updateItems swaps in a whole new list and
 * redraws every row. Each DietVariantMealViewHolder gets the style, the three callbacks and the
 * currency formatter, and onBindViewHolder passes it the item at the given position.
 */
package pl.garrofen.feature.dietconfiguration.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemVariantMealBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.dietconfiguration.ui.delegates.DietVariantMealViewHolder

/**
 * The meal types of the chosen variant with their dish counters.
 */
internal class MealListAdapter(
    private val styleProvider: StyleProvider,
    private val onDietVariantMealSelected: (Long) -> Unit,
    private val onIncrementClicked: (UiDietVariantMeal) -> Unit,
    private val onDecrementClicked: (UiDietVariantMeal) -> Unit,
    private val formatCurrency: (BigDecimal) -> String,
) : RecyclerView.Adapter<DietVariantMealViewHolder>() {

    /**
     * Only updateItems replaces this list; getItemCount and onBindViewHolder both read it.
     */
    private var items: List<UiDietVariantMeal> = emptyList()

    fun updateItems(list: List<UiDietVariantMeal>) {
        items = list
        // No diff is computed, so every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    /**
     * The selection callback takes a meal's Long id, while the increment and decrement callbacks
     * receive the whole UiDietVariantMeal. The holder decides which one each control calls.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DietVariantMealViewHolder(
        ItemVariantMealBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider,
        onDietVariantMealSelected,
        onIncrementClicked,
        onDecrementClicked,
        formatCurrency
    )

    override fun onBindViewHolder(holder: DietVariantMealViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
