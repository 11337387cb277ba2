/*
 * Renders the order details screen as one list of mixed item kinds, where each kind is drawn by
 * its own delegate held in a shared AdapterDelegateManager. The delegates are registered once in
 * init, and the constructor's listeners and lambdas are handed to the delegates that need them.
 * For each position the adapter asks the manager for a view type. RecyclerView then passes that
 * type back to onCreateViewHolder, and the item goes to the manager again for binding. ListAdapter
 * diffs list updates with SURVEYS_DIFF_CALLBACK, which matches items by generateId() and rebinds
 * only those whose contents differ.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegateManager
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.ButtonType
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsPickupPoint
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature

class OrderDetailsAdapter(
    styleProvider: StyleProvider,
    appPreferences: AppPreferences,
    deliveryAddressFeature: DeliveryAddressFeature,
    private val buttonClickListener: ButtonClickListener,
    private val dietItemRightIconClickListener: DietItemRightIconClickListener,
    private val dietInfoHelperFeature: DietInfoHelperFeature,
    private val onlinePaymentSpinnerItemSelected: (UiOnlinePaymentOption) -> Unit,
    private val pickupPointNameClicked: (UiOrderDetailsPickupPoint) -> Unit
) : ListAdapter<UiOrderDetailsItem, RecyclerView.ViewHolder>(SURVEYS_DIFF_CALLBACK) {

    /**
     * Filled only in init. Every view-type lookup, holder creation and bind goes through this
     * manager, so a new UiOrderDetailsItem kind needs its delegate added below.
     */
    private val orderDetailsDelegateManager = AdapterDelegateManager<UiOrderDetailsItem>()

    init {
        orderDetailsDelegateManager.addDelegate(
            DietDataDelegate(
                styleProvider = styleProvider,
                appPreferences = appPreferences,
                dietItemRightIconClickListener = dietItemRightIconClickListener,
                dietInfoHelperFeature = dietInfoHelperFeature
            )
        )
        orderDetailsDelegateManager.addDelegate(
            OrderDataDelegate(
                styleProvider = styleProvider,
            )
        )
        orderDetailsDelegateManager.addDelegate(
            ButtonDelegate(
                styleProvider = styleProvider,
                buttonClickListener = buttonClickListener
            )
        )
        orderDetailsDelegateManager.addDelegate(
            HeaderDelegate()
        )
        orderDetailsDelegateManager.addDelegate(
            CardWebViewDelegate()
        )
        orderDetailsDelegateManager.addDelegate(
            OrderDetailsDeliveryAddressDelegate(
                deliveryAddressFeature = deliveryAddressFeature,
            )
        )
        orderDetailsDelegateManager.addDelegate(
            OrderDetailsPickupPointDelegate(
                styleProvider = styleProvider,
                pickupPointNameClicked = pickupPointNameClicked,
            )
        )
        orderDetailsDelegateManager.addDelegate(
            OrderDetailsOnlinePaymentOptionsDelegate(
                styleProvider = styleProvider,
                onlinePaymentSpinnerItemSelected = onlinePaymentSpinnerItemSelected,
            )
        )
    }

    /**
     * viewType here is the value getItemViewType obtained from the same manager, which keeps
     * creation and binding consistent for a given item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return orderDetailsDelegateManager.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return orderDetailsDelegateManager.getViewType(item)
    }

    /**
     * getItem reads the list last submitted to ListAdapter, so binding always reflects the current
     * diffed list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        orderDetailsDelegateManager.onBindViewHolder(item, holder)
    }

    /**
     * Implemented by the screen and passed to ButtonDelegate, which reports which ButtonType was
     * tapped.
     */
    interface ButtonClickListener {
        fun buttonEventClicked(buttonType: ButtonType)
    }

    /**
     * Passed to DietDataDelegate, which reports the order id, order diet id and owner name of the
     * diet row whose right icon was tapped.
     */
    interface DietItemRightIconClickListener {
        fun onRightIconClickListener(orderId: Long, orderDietId: Long, dietOwnerName: String)
    }

    companion object {
        /**
         * areItemsTheSame decides whether an entry is the same row, so it can be moved or updated
         * in place. areContentsTheSame (equals) then decides whether that row must be rebound.
         */
        private val SURVEYS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiOrderDetailsItem>() {
            override fun areItemsTheSame(
                oldItem: UiOrderDetailsItem, newItem: UiOrderDetailsItem
            ): Boolean {
                return oldItem.generateId() == newItem.generateId()
            }

            override fun areContentsTheSame(
                oldItem: UiOrderDetailsItem, newItem: UiOrderDetailsItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
