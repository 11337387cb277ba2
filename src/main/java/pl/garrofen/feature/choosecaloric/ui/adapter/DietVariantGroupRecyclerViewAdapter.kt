/*
 * Lists the variants of one group, each in an ItemDietVariantBinding row bound by
 * DietVariantViewHolder. There is a single view type, so viewType is ignored, and diffing is left
 * to DietVariantListDiffCallback.
 */
package pl.garrofen.feature.choosecaloric.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant

class DietVariantGroupRecyclerViewAdapter(
    private val onDietVariantClicked: (UiDietVariant) -> Unit,
    private val styleProvider: StyleProvider,
) : ListAdapter<UiDietVariant, DietVariantViewHolder>(DietVariantListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DietVariantViewHolder {
        val binding = ItemDietVariantBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DietVariantViewHolder(binding, styleProvider, onDietVariantClicked)
    }

    override fun onBindViewHolder(holder: DietVariantViewHolder, position: Int) {
        // The click callback and StyleProvider are fixed when the holder is created; only the
        // variant read from the last submitted list changes per bind.
        holder.bind(getItem(position))
    }
}
