package pl.garrofen.feature.loyaltyprogram.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyPredefinedAmount

/**
 * Amounts are the same item when their ids match; a changed selection or typed amount is a
 * content change.
 */
class PredefinedAmountListDiffCallback : DiffUtil.ItemCallback<UiLoyaltyPredefinedAmount>() {

    override fun areItemsTheSame(oldItem: UiLoyaltyPredefinedAmount, newItem: UiLoyaltyPredefinedAmount): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UiLoyaltyPredefinedAmount, newItem: UiLoyaltyPredefinedAmount): Boolean =
        oldItem == newItem
}
