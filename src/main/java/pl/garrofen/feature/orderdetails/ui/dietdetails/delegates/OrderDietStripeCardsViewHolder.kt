/*
 * Binds a spinner of saved payment cards. The card names become the entries, the card marked
 * selected is preselected, and a choice of a different card reports its payment method id through
 * the callback.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.delegates

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOnlinePaymentOptionsBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem

/**
 * The saved Stripe cards an unpaid diet can be paid with; picking another card reports its
 * payment method id.
 */
class OrderDietStripeCardsViewHolder(
    private val binding: ItemOnlinePaymentOptionsBinding,
    private val styleProvider: StyleProvider,
    private val onlinePaymentSpinnerItemSelected: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DietDetailsItem.UiStripeSavedCards) {
        binding.run {
            val cards = item.stripePaymentCards
            spinnerHeader.text = root.context.getString(R.string.orderpaymentOption)
            styleProvider.styleTextViewWithMainColor(spinnerHeader)
            styleProvider.styleDrawableWithMainColor(icOpenSpinnerImage)
            // The open arrow shows only with two or more cards, the only case where there is
            // something to choose.
            icOpenSpinnerImage.visibility = if (cards.size > 1) View.VISIBLE else View.GONE
            // Cleared first, so a listener left from an earlier bind does not react while the
            // adapter and selection are replaced.
            spinner.onItemSelectedListener = null
            spinner.adapter = ArrayAdapter(
                root.context,
                android.R.layout.simple_spinner_dropdown_item,
                cards.map { it.paymentName.get(root.context) }
            )
            // indexOfFirst gives -1 when no card is marked selected, and the spinner then keeps
            // its default first position. If several cards are marked, the first of them wins.
            cards.indexOfFirst { it.isSelected }.takeIf { it != -1 }?.let { spinner.setSelection(it) }
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A selection event for the card already marked selected is ignored, including
                    // the one that reports the preselected position. getOrNull skips a position
                    // outside the list. For example, with cards A (selected) and B, picking B
                    // reports B's id, and picking A reports nothing.
                    cards.getOrNull(position)?.takeIf { !it.isSelected }?.let { onlinePaymentSpinnerItemSelected(it.paymentMethodId) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }
}
