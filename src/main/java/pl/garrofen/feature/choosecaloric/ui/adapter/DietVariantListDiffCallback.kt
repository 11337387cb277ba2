package pl.garrofen.feature.choosecaloric.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant

/**
 * A variant is the same item while its id stays; its contents are the same only when every field,
 * selection included, is equal, so selecting a variant rebinds it.
 */
class DietVariantListDiffCallback : DiffUtil.ItemCallback<UiDietVariant>() {

    override fun areItemsTheSame(oldItem: UiDietVariant, newItem: UiDietVariant): Boolean =
        oldItem.dietVariantId == newItem.dietVariantId

    override fun areContentsTheSame(oldItem: UiDietVariant, newItem: UiDietVariant): Boolean =
        oldItem == newItem
}
