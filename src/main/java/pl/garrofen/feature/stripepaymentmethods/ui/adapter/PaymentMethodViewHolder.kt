/*
 * Binds one saved payment card to a list row: it shows the card text, tints the delete icon with
 * the main style colour and passes the bound item to the callback when that icon is tapped.
 */
package pl.garrofen.feature.stripepaymentmethods.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPaymentCardBinding
import pl.garrofen.feature.ordersummary.ui.model.UiStripePaymentCard

class PaymentMethodViewHolder(
    private val binding: ItemPaymentCardBinding,
    private val onDeleteClickListener: (item: UiStripePaymentCard) -> Unit,
    private val styleProvider: StyleProvider
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiStripePaymentCard) {
        styleProvider.styleDrawableWithMainColor(binding.deleteIcon)
        binding.cardData.setText(item.paymentCard)
        binding.deleteIcon.setOnClickListener { onDeleteClickListener(item) }
    }
}
