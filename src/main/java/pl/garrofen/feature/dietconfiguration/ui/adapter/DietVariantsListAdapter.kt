/*
 * Same pattern as the caloric level list, but over diet variants. updateItems swaps the whole list
 * and redraws all rows, and each DietVariantViewHolder shares the style provider and click
 * callback.
 */
package pl.garrofen.feature.dietconfiguration.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.dietconfiguration.ui.delegates.DietVariantViewHolder

/**
 * The diet variant chips; a click reports the variant's id.
 */
internal class DietVariantsListAdapter(
    private val styleProvider: StyleProvider,
    private val onDietVariantClicked: (Long) -> Unit,
) : RecyclerView.Adapter<DietVariantViewHolder>() {

    /**
     * Starts empty, so nothing is shown until updateItems is called.
     */
    private var items: List<UiDietVariant> = emptyList()

    fun updateItems(list: List<UiDietVariant>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DietVariantViewHolder(
        ItemDietVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider,
        onDietVariantClicked
    )

    /**
     * Positions index the current list, which stays in step because every change goes through
     * notifyDataSetChanged.
     */
    override fun onBindViewHolder(holder: DietVariantViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
