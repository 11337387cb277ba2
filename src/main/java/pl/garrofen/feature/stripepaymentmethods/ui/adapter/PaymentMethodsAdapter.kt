/*
 * RecyclerView ListAdapter for saved cards. Submitted lists are diffed by DIFF_CALLBACK, and each
 * row is bound through PaymentMethodViewHolder, which also receives the delete callback and the
 * style provider.
 */
package pl.garrofen.feature.stripepaymentmethods.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPaymentCardBinding
import pl.garrofen.feature.ordersummary.ui.model.UiStripePaymentCard

class PaymentMethodsAdapter(
    private val onDeleteClickListener: (item: UiStripePaymentCard) -> Unit,
    private val styleProvider: StyleProvider
) : ListAdapter<UiStripePaymentCard, PaymentMethodViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentMethodViewHolder(
        ItemPaymentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onDeleteClickListener,
        styleProvider
    )

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Rows are matched by paymentMethodId and redrawn only when data-class equality differs.
         * Example: a card keeping its id but with a new label is updated in place rather than
         * removed and re-added.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiStripePaymentCard>() {
            override fun areItemsTheSame(oldItem: UiStripePaymentCard, newItem: UiStripePaymentCard) =
                oldItem.paymentMethodId == newItem.paymentMethodId

            override fun areContentsTheSame(oldItem: UiStripePaymentCard, newItem: UiStripePaymentCard) = oldItem == newItem
        }
    }
}
