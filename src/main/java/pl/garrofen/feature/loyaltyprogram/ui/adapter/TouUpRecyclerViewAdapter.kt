/*
 * Feeds a list of predefined top-up amounts into PredefinedTopUpAmountViewHolder rows. The style
 * provider and all three callbacks are handed unchanged to every holder when it is created, so
 * binding only passes the item and the holder decides styling and input behavior. Submitted lists
 * are diffed with PredefinedAmountListDiffCallback.
 */
package pl.garrofen.feature.loyaltyprogram.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemTopUpAmountBinding
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyPredefinedAmount
import pl.garrofen.feature.loyaltyprogram.ui.delegates.PredefinedTopUpAmountViewHolder

class TouUpRecyclerViewAdapter(
    private val styleProvider: StyleProvider,
    private val onAmountClicked: (UiLoyaltyPredefinedAmount) -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onTextInputClicked: (UiLoyaltyPredefinedAmount) -> Unit
) : ListAdapter<UiLoyaltyPredefinedAmount, PredefinedTopUpAmountViewHolder>(PredefinedAmountListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredefinedTopUpAmountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTopUpAmountBinding.inflate(inflater, parent, false)
        return PredefinedTopUpAmountViewHolder(
            binding,
            styleProvider,
            onAmountClicked,
            onTextChanged,
            onTextInputClicked
        )
    }

    override fun onBindViewHolder(holder: PredefinedTopUpAmountViewHolder, position: Int) {
        // ListAdapter items are not placeholders, so the item is passed straight to bind without a
        // null check.
        holder.bind(item = getItem(position))
    }
}
