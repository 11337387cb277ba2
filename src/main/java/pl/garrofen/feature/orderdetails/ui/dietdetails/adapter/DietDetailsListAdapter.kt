/*
 * Shows the diet detail rows in a RecyclerView. Each DietDetailsItem subtype maps to a view-type
 * constant, and that constant picks which binding to inflate and which view holder to build. When
 * a row is bound, the list item is cast back to the subtype its holder expects. Each of the three
 * constructor callbacks goes only to the holder that raises it, while StyleProvider goes to every
 * holder. List diffing is handed to DietDetailsDiffCallback through ListAdapter, so callers supply
 * new lists with submitList rather than changing currentList.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietDetailsActionButtonBinding
import pl.garrofen.databinding.ItemDietDetailsInfoBinding
import pl.garrofen.databinding.ItemOnlinePaymentOptionsBinding
import pl.garrofen.databinding.ItemOrderDietStateBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.DietDetailsActionButtonViewHolder
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.DietDetailsInfoViewHolder
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.OrderDietStateViewHolder
import pl.garrofen.feature.orderdetails.ui.dietdetails.delegates.OrderDietStripeCardsViewHolder
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem

class DietDetailsListAdapter(
    private val styleProvider: StyleProvider,
    private val onActionButtonClicked: (ActionButtonType) -> Unit,
    private val orderIdClicked: (Long) -> Unit,
    private val onlinePaymentSpinnerItemSelected: (String) -> Unit,
) : ListAdapter<DietDetailsItem, RecyclerView.ViewHolder>(DietDetailsDiffCallback()) {

    /**
     * These view-type ids only need to be distinct, but getItemViewType and onCreateViewHolder
     * must agree on them, because one produces the value the other switches on.
     */
    companion object {
        private const val ACTION_BUTTON = 0
        private const val DIET_DETAILS_INFO = 1
        private const val ORDER_DIET_STATE = 2
        private const val STRIPE_SAVED_CARDS = 3
    }

    /**
     * The when is used as a value with no else branch, so it must cover every DietDetailsItem
     * subtype. Adding a subtype will not compile until it gets a view type here and a holder
     * below.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is DietDetailsItem.UiActionButton -> ACTION_BUTTON
            is DietDetailsItem.UiDietDetailsInfo -> DIET_DETAILS_INFO
            is DietDetailsItem.UiOrderDietState -> ORDER_DIET_STATE
            is DietDetailsItem.UiStripeSavedCards -> STRIPE_SAVED_CARDS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ACTION_BUTTON -> {
                val binding = ItemDietDetailsActionButtonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DietDetailsActionButtonViewHolder(binding, styleProvider, onActionButtonClicked)
            }

            DIET_DETAILS_INFO -> {
                val binding = ItemDietDetailsInfoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DietDetailsInfoViewHolder(binding, styleProvider, orderIdClicked)
            }

            ORDER_DIET_STATE -> {
                val binding = ItemOrderDietStateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                OrderDietStateViewHolder(binding, styleProvider)
            }

            STRIPE_SAVED_CARDS -> {
                val binding = ItemOnlinePaymentOptionsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                OrderDietStripeCardsViewHolder(binding, styleProvider, onlinePaymentSpinnerItemSelected)
            }

            else -> {
                // This is reached only if a view type outside the four constants arrives, which
                // getItemViewType never returns.
                throw IllegalStateException("Unknown view type $viewType")
            }
        }
    }

    /**
     * Dispatch is by holder class rather than by view type. Each cast holds because the holder was
     * built from this position's view type, so a holder and item that do not match would throw
     * ClassCastException. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DietDetailsActionButtonViewHolder -> holder.bind(currentList[position] as DietDetailsItem.UiActionButton)
            is DietDetailsInfoViewHolder -> holder.bind(currentList[position] as DietDetailsItem.UiDietDetailsInfo)
            is OrderDietStateViewHolder -> holder.bind(currentList[position] as DietDetailsItem.UiOrderDietState)
            is OrderDietStripeCardsViewHolder -> holder.bind(currentList[position] as DietDetailsItem.UiStripeSavedCards)
        }
    }

}
