/*
 * RecyclerView adapter over a list that updateItems replaces wholesale. Each row is a
 * DietCaloricVariantViewHolder built with the shared style provider and click callback, then bound
 * to the item at its position.
 */
package pl.garrofen.feature.dietconfiguration.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiValueOfCaloric
import pl.garrofen.feature.dietconfiguration.ui.delegates.DietCaloricVariantViewHolder

/**
 * The caloric level chips of the chosen variant; a click reports the level's id.
 */
internal class DietCaloricVariantsAdapter(
    private val styleProvider: StyleProvider,
    private val onCaloricVariantClicked: (Long) -> Unit,
) : RecyclerView.Adapter<DietCaloricVariantViewHolder>() {

    private var items: List<UiValueOfCaloric> = emptyList()

    fun updateItems(list: List<UiValueOfCaloric>) {
        items = list
        // Redraws every row, since the new list is not diffed against the old one.
        notifyDataSetChanged()
    }

    /**
     * Every holder gets the same callback; which id it reports is up to the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DietCaloricVariantViewHolder(
        ItemDietVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider,
        onCaloricVariantClicked
    )

    override fun onBindViewHolder(holder: DietCaloricVariantViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
