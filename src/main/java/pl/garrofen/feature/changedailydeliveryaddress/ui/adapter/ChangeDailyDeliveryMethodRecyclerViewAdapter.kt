/*
 * Shows a list of delivery choices for a day by sending each UiDeliveryMethodItem to one of three
 * delegates held in an AdapterDelegateManager: the add-new-address, delivery-address and
 * pickup-point delegates. The adapter has no view logic of its own. Getting the view type,
 * creating holders and binding all go through the manager, keyed on the item at each position. The
 * constructor callbacks go straight to the delegates, and ListAdapter diffs list updates with the
 * callback in the companion object.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegateManager
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.changedailydeliveryaddress.ui.delegates.AddNewDeliveryAddressDelegate
import pl.garrofen.feature.changedailydeliveryaddress.ui.delegates.DeliveryAddressDelegate
import pl.garrofen.feature.changedailydeliveryaddress.ui.delegates.PickupPointDelegate
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiDeliveryMethodItem
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.utils.StringUtils

class ChangeDailyDeliveryMethodRecyclerViewAdapter(
    styleProvider: StyleProvider,
    pickupPointSelected: (Long) -> Unit,
    pickupPointDetailsClicked: (UiPickupPoint) -> Unit,
    stringUtils: StringUtils,
    itemSelectedListener: ((Long) -> Unit),
    addNewDeliveryAddressClicked: () -> Unit,
    deliveryAddressFeature: DeliveryAddressFeature
) : ListAdapter<UiDeliveryMethodItem, RecyclerView.ViewHolder>(DELIVERY_METHOD_DIFF_CALLBACK) {

    private val changeDeliveryMethodDelegateManager =
        AdapterDelegateManager<UiDeliveryMethodItem>()

    /**
     * Every delegate must be registered here, at construction, before the first getItemViewType
     * call. The manager can only match items against delegates it already holds.
     */
    init {
        changeDeliveryMethodDelegateManager.apply {
            addDelegate(
                AddNewDeliveryAddressDelegate(
                    styleProvider,
                    addNewDeliveryAddressClicked
                )
            )
            addDelegate(
                DeliveryAddressDelegate(
                    stringUtils,
                    styleProvider,
                    itemSelectedListener,
                    deliveryAddressFeature,
                )
            )
            addDelegate(
                PickupPointDelegate(
                    styleProvider,
                    pickupPointSelected,
                    pickupPointDetailsClicked
                )
            )
        }
    }

    /**
     * viewType is the value getItemViewType returned for this row, so the manager maps it back to
     * the delegate that claimed the item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        changeDeliveryMethodDelegateManager.onCreateViewHolder(parent, viewType)

    /**
     * The delegates receive the item itself rather than the position, so they never read the
     * adapter's list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        changeDeliveryMethodDelegateManager.onBindViewHolder(getItem(position), holder)

    override fun getItemViewType(position: Int) =
        changeDeliveryMethodDelegateManager.getViewType(getItem(position))

    companion object {
        private val DELIVERY_METHOD_DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<UiDeliveryMethodItem>() {
                override fun areItemsTheSame(
                    oldItem: UiDeliveryMethodItem,
                    newItem: UiDeliveryMethodItem
                ): Boolean {
                    // Identity comes from generateId(). An item that keeps its id but changes its
                    // fields counts as the same row, so it is rebound in place rather than removed
                    // and inserted.
                    return oldItem.generateId() == newItem.generateId()
                }

                override fun areContentsTheSame(
                    oldItem: UiDeliveryMethodItem,
                    newItem: UiDeliveryMethodItem
                ): Boolean {
                    // Change detection rests on each item type's equals. If a type falls back to
                    // reference equality, every newly built item counts as changed and is rebound.
                    return oldItem == newItem
                }
            }
    }
}
