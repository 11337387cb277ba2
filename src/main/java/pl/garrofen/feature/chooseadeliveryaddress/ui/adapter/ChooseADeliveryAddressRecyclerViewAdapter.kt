/*
 * A RecyclerView ListAdapter for the delivery-address list. It hands view-type lookup, holder
 * creation and binding to an AdapterDelegateManager. The manager has two delegates, one for
 * address rows and one for the add-new button, and the constructor callbacks and StyleProvider are
 * passed into them. Updates pass through the DiffUtil callback in the companion object.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.base.ui.adapter.AdapterDelegateManager
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiChooseADeliveryAddressItem
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature

internal class ChooseADeliveryAddressRecyclerViewAdapter(
    styleProvider: StyleProvider,
    onDeliveryAddressClicked: (Long) -> Unit,
    onAddNewAddressEventClicked: () -> Unit,
    formatCurrency: (Number) -> String,
    deliveryAddressFeature: DeliveryAddressFeature,
) :
    ListAdapter<UiChooseADeliveryAddressItem, RecyclerView.ViewHolder>(SURVEYS_DIFF_CALLBACK) {

    companion object {
        /**
         * A row counts as the same item when generateId() matches, which lets it move instead of
         * being removed and re-added. Its content is unchanged only when == holds, and otherwise
         * the row is rebound.
         */
        private val SURVEYS_DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<UiChooseADeliveryAddressItem>() {
                override fun areItemsTheSame(
                    oldItem: UiChooseADeliveryAddressItem,
                    newItem: UiChooseADeliveryAddressItem,
                ): Boolean = oldItem.generateId() == newItem.generateId()

                override fun areContentsTheSame(
                    oldItem: UiChooseADeliveryAddressItem,
                    newItem: UiChooseADeliveryAddressItem,
                ): Boolean = oldItem == newItem
            }
    }

    private val chooseADeliveryAddressDelegateManager =
        AdapterDelegateManager<UiChooseADeliveryAddressItem>()

    /**
     * The delegates are registered once, at construction, and share one StyleProvider. The click,
     * currency-formatting and feature callbacks are handed to the delegate that uses them.
     */
    init {
        chooseADeliveryAddressDelegateManager.addDelegate(
            DeliveryAddressDelegate(
                styleProvider = styleProvider,
                onDeliveryAddressClicked = onDeliveryAddressClicked,
                formatCurrency = formatCurrency,
                deliveryAddressFeature = deliveryAddressFeature,
            ),
        )
        chooseADeliveryAddressDelegateManager.addDelegate(
            AddNewDeliveryAddressButtonDelegate(
                styleProvider = styleProvider,
                onAddNewAddressEventClicked = onAddNewAddressEventClicked,
            ),
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        chooseADeliveryAddressDelegateManager.onCreateViewHolder(parent, viewType)

    /**
     * The manager picks the view type from the item at this position, and RecyclerView passes that
     * type back to onCreateViewHolder to build a matching holder.
     */
    override fun getItemViewType(position: Int): Int =
        chooseADeliveryAddressDelegateManager.getViewType(getItem(position))

    /**
     * getItem reads the list most recently submitted to ListAdapter. The manager receives the item
     * together with the recycled holder, and the delegate's casts depend on that pairing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        chooseADeliveryAddressDelegateManager.onBindViewHolder(getItem(position), holder)
    }
}
