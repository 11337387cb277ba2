/*
 * Shows a row's saved cards in a spinner and hands a newly picked card to
 * onlinePaymentSpinnerItemSelected. Each bind colours the header and arrow through styleProvider,
 * replaces the spinner's adapter with the cards' names, preselects the flagged card, and only then
 * attaches a fresh listener tied to this bind's card list, since a reused holder still carries the
 * previous bind's adapter and listener.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOnlinePaymentOptionsBinding
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption

/**
 * The saved Stripe cards of an unpaid order; picking one reports it, the selected one shows.
 */
class OrderDetailsOnlinePaymentOptionsDelegate(
    private val styleProvider: StyleProvider,
    private val onlinePaymentSpinnerItemSelected: (UiOnlinePaymentOption) -> Unit,
) : AdapterDelegate<UiOrderDetailsItem> {
    override fun isForViewType(item: UiOrderDetailsItem): Boolean {
        return item is UiOrderDetailsOnlinePaymentOptions
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemOnlinePaymentOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(item: UiOrderDetailsItem, holder: RecyclerView.ViewHolder) {
        // The casts throw ClassCastException unless the item is this row type and the holder came
        // from onCreateViewHolder.
        item as UiOrderDetailsOnlinePaymentOptions
        holder as ViewHolder
        with(holder.binding) {
            val cards = item.stripePaymentCards
            spinnerHeader.text = root.context.getString(R.string.orderpaymentOption)
            styleProvider.styleTextViewWithMainColor(spinnerHeader)
            styleProvider.styleDrawableWithMainColor(icOpenSpinnerImage)
            // The arrow shows only when there is a choice: two or more cards; with one card or
            // none it is gone.
            icOpenSpinnerImage.visibility = if (cards.size > 1) View.VISIBLE else View.GONE
            // Detached first so the listener of an earlier bind, tied to its old card list, is not
            // attached while the adapter and selection change.
            spinner.onItemSelectedListener = null
            spinner.adapter = ArrayAdapter(
                root.context,
                android.R.layout.simple_spinner_dropdown_item,
                cards.map { it.paymentName.get(root.context) }
            )
            // No flagged card gives -1 and skips setSelection. With cards [A, B] and B flagged,
            // the spinner starts at position 1.
            cards.indexOfFirst { it.isSelected }.takeIf { it != -1 }?.let { spinner.setSelection(it) }
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // position indexes the same cards list the adapter shows; getOrNull returns null
                // for a position outside it.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The card already selected is not reported again.
                    cards.getOrNull(position)?.takeIf { !it.isSelected }?.let(onlinePaymentSpinnerItemSelected)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    inner class ViewHolder(val binding: ItemOnlinePaymentOptionsBinding) : RecyclerView.ViewHolder(binding.root)
}
