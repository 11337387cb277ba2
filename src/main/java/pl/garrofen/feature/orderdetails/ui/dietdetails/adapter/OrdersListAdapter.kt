/*
 * ListAdapter for the orders of a subscription. Each submitted list is diffed with DIFF_CALLBACK,
 * and each row is a SubscriptionOrderViewHolder that shares the style provider and the checkbox
 * callback. Binding hands the holder the item currently at that position.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPauseCancelSubscriptionBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.SubscriptionOrderViewHolder
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiSubscriptionOrder

/**
 * The orders of a subscription in its pause or cancel dialog; a tap reports the order's id.
 */
class OrdersListAdapter(
    private val styleProvider: StyleProvider,
    private val checkBoxClicked: (orderId: Long) -> Unit,
) : ListAdapter<UiSubscriptionOrder, SubscriptionOrderViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubscriptionOrderViewHolder(
        ItemPauseCancelSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider,
        checkBoxClicked
    )

    override fun onBindViewHolder(holder: SubscriptionOrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Rows match by orderId and are redrawn only when some field differs. A new list holding
         * the same order with a changed field updates that row rather than removing it and
         * inserting a new one.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiSubscriptionOrder>() {
            override fun areItemsTheSame(oldItem: UiSubscriptionOrder, newItem: UiSubscriptionOrder) =
                oldItem.orderId == newItem.orderId

            override fun areContentsTheSame(oldItem: UiSubscriptionOrder, newItem: UiSubscriptionOrder) =
                oldItem == newItem
        }
    }
}
