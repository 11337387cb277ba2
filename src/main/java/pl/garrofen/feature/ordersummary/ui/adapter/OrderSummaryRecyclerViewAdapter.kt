/*
 * Shows an order summary as one RecyclerView list whose rows come in several kinds: order details
 * (standard and à la carte), deposits, an add-diet button, bottom info, the delivery address or
 * pickup point, pay by loyalty points, and a discount code. The constructor takes every click
 * callback and helper, and init hands each one to the delegate that draws the matching row, all
 * registered in one AdapterDelegateManager. At runtime ListAdapter holds the current list; the
 * manager picks the view type for each item, creates its holder and binds it.
 * SURVEYS_DIFF_CALLBACK lets ListAdapter update only the rows whose identity or contents changed
 * when a new list is submitted.
 */
package pl.garrofen.feature.ordersummary.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import pl.garrofen.base.ui.adapter.AdapterDelegateManager
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.ui.delegates.AddNewDietTextButtonDelegate
import pl.garrofen.feature.ordersummary.ui.delegates.BottomInfoDelegate
import pl.garrofen.feature.ordersummary.ui.delegates.DiscountCodeDelegate
import pl.garrofen.feature.ordersummary.ui.delegates.OrderDepositsDelegate
import pl.garrofen.feature.ordersummary.ui.delegates.OrderInfoDelegate
import pl.garrofen.feature.ordersummary.ui.delegates.PayByLoyaltyPointsDelegate
import pl.garrofen.feature.ordersummary.ui.delegates.SelectedDeliveryAddressDelegate
import pl.garrofen.feature.ordersummary.ui.delegates.SelectedPickupPointDelegate
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.TabLayoutHelperFeature

/**
 * Only dietInfoHelperFeature and orderSummaryFeature are kept as properties. Every other argument
 * is read only while init builds the delegates, so values such as hasSession and
 * invoiceCheckboxVisible stay fixed in the delegates for the life of this adapter.
 */
class OrderSummaryRecyclerViewAdapter(
    styleProvider: StyleProvider,
    appPreferences: AppPreferences,
    selectOrderPeriodClickListener: SelectOrderPeriodClickListener,
    addNewDietClickListener: AddNewDietClickListener,
    deleteOrderClickListener: DeleteOrderClickListener,
    orderInfoClickListener: OrderInfoClickListener,
    removeAdditionsClickListener: RemoveAdditionsClickListener,
    editCustomScheduleAdditionClickListener: EditCustomScheduleAdditionClickListener,
    payByPointsCheckedChanged: (UiPayByLoyaltyPoints, Boolean) -> Unit,
    addPointsButtonClicked: () -> Unit,
    editDietOwnerClicked: (UiOrderInfo) -> Unit,
    private val dietInfoHelperFeature: DietInfoHelperFeature,
    private val orderSummaryFeature: OrderSummaryFeature,
    onDepositItemClickListener: (depositId: UiRefundableDeposit) -> Unit,
    onEditDeliveryAddressClicked: (addressId: Long?, pickupPointId: Long?) -> Unit,
    pickupPointNameClicked: (pickupPoint: UiSelectedPickupPoint) -> Unit,
    onInvoiceCheckboxClicked: () -> Unit,
    hasSession: Boolean,
    onAlaCarteTabLayoutRightButtonClicked: (UiOrderInfo) -> Unit,
    onAlaCarteTabLayoutLeftButtonClicked: (UiOrderInfo) -> Unit,
    onAlaCarteTabSelectedListener: (UiOrderInfo, AlaCarteTabData) -> Unit,
    tabLayoutHelperFeature: TabLayoutHelperFeature,
    stringUtils: StringUtils,
    invoiceCheckboxVisible: Boolean,
    addDiscountCodeClickListener: AddDiscountCodeClickListener,
    onClearDiscountCodeClicked: (Boolean) -> Unit,
    formatCurrency: (BigDecimal) -> String,
) :
    ListAdapter<UiOrderSummaryItem, RecyclerView.ViewHolder>(SURVEYS_DIFF_CALLBACK) {
    // getItemViewType, onCreateViewHolder and onBindViewHolder all go through this one manager, so
    // a row kind can be shown only if init registered a delegate for it.
    private val orderSummaryDelegateManager: AdapterDelegateManager<UiOrderSummaryItem> =
        AdapterDelegateManager()

    // Runs in the constructor, so all nine delegates exist before ListAdapter asks for a view
    // type. Every delegate gets the same styleProvider.
    init {
        // Standard order row. It gets the listeners for the order period, delete, info, removing
        // or editing additions, editing the diet owner, and deposits.
        orderSummaryDelegateManager.addDelegate(
            OrderInfoDelegate(
                styleProvider = styleProvider,
                appPreferences = appPreferences,
                selectOrderPeriodClickListener = selectOrderPeriodClickListener,
                deleteOrderClickListener = deleteOrderClickListener,
                orderInfoClickListener = orderInfoClickListener,
                removeAdditionsClickListener = removeAdditionsClickListener,
                editCustomScheduleAdditionClickListener = editCustomScheduleAdditionClickListener,
                editDietOwnerClicked = editDietOwnerClicked,
                dietInfoHelperFeature = dietInfoHelperFeature,
                onDepositItemClickListener = onDepositItemClickListener,
                orderSummaryFeature = orderSummaryFeature,
                hasSession = hasSession
            )
        )
        // The à la carte order row gets the same order listeners as the standard row, plus the tab
        // callbacks and helpers. Order edits from either kind of row therefore reach one set of
        // listeners.
        orderSummaryDelegateManager.addDelegate(
            OrderInfoAlaCarteDelegate(
                styleProvider = styleProvider,
                appPreferences = appPreferences,

                selectOrderPeriodClickListener = selectOrderPeriodClickListener,
                deleteOrderClickListener = deleteOrderClickListener,
                orderInfoClickListener = orderInfoClickListener,
                removeAdditionsClickListener = removeAdditionsClickListener,
                editCustomScheduleAdditionClickListener = editCustomScheduleAdditionClickListener,
                editDietOwnerClicked = editDietOwnerClicked,

                dietInfoHelperFeature = dietInfoHelperFeature,
                onDepositItemClickListener = onDepositItemClickListener,
                onAlaCarteTabLayoutRightButtonClicked = onAlaCarteTabLayoutRightButtonClicked,
                onAlaCarteTabLayoutLeftButtonClicked = onAlaCarteTabLayoutLeftButtonClicked,
                onAlaCarteTabSelectedListener = onAlaCarteTabSelectedListener,
                orderSummaryFeature = orderSummaryFeature,
                tabLayoutHelperFeature = tabLayoutHelperFeature,
                stringUtils = stringUtils,
                hasSession = hasSession
            )
        )
        // onDepositItemClickListener is also given to both order rows above, so deposit taps from
        // any of the three rows arrive in one callback.
        orderSummaryDelegateManager.addDelegate(
            OrderDepositsDelegate(
                styleProvider = styleProvider,
                appPreferences = appPreferences,
                onDepositItemClickListener = onDepositItemClickListener
            )
        )
        // The only row that uses addNewDietClickListener.
        orderSummaryDelegateManager.addDelegate(
            AddNewDietTextButtonDelegate(
                styleProvider = styleProvider,
                addNewDietClickListener = addNewDietClickListener
            )
        )
        // Needs only the style, so this row does not react to taps through any callback passed
        // here.
        orderSummaryDelegateManager.addDelegate(
            BottomInfoDelegate(styleProvider = styleProvider)
        )
        // Both address rows share onEditDeliveryAddressClicked, onInvoiceCheckboxClicked and
        // hasSession, so delivery and pickup orders report edits through the same callbacks.
        orderSummaryDelegateManager.addDelegate(
            SelectedDeliveryAddressDelegate(
                styleProvider = styleProvider,
                onEditDeliveryAddressClicked = onEditDeliveryAddressClicked,
                onInvoiceCheckboxClicked = onInvoiceCheckboxClicked,
                hasSession = hasSession,
                invoiceCheckboxVisible = invoiceCheckboxVisible,
                orderSummaryFeature = orderSummaryFeature
            )
        )
        // Besides the callbacks it shares with the delivery row, this one also reports taps on the
        // pickup point's name. onEditDeliveryAddressClicked takes both an addressId and a
        // pickupPointId, each nullable, so one handler serves both rows.
        orderSummaryDelegateManager.addDelegate(
            SelectedPickupPointDelegate(
                styleProvider = styleProvider,
                onEditDeliveryAddressClicked = onEditDeliveryAddressClicked,
                pickupPointNameClicked = pickupPointNameClicked,
                hasSession = hasSession,
                onInvoiceCheckboxClicked = onInvoiceCheckboxClicked,
                invoiceCheckboxVisible = invoiceCheckboxVisible,
                orderSummaryFeature = orderSummaryFeature
            )
        )
        // payByPointsCheckedChanged receives the tapped item together with the new checked state.
        // addPointsButtonClicked takes no arguments.
        orderSummaryDelegateManager.addDelegate(
            PayByLoyaltyPointsDelegate(
                styleProvider = styleProvider,
                appPreferences = appPreferences,
                payByPointsCheckedChanged = payByPointsCheckedChanged,
                addPointsButtonClicked = addPointsButtonClicked,
                orderSummaryFeature = orderSummaryFeature
            )
        )
        // formatCurrency turns BigDecimal amounts into display text for this row.
        // onClearDiscountCodeClicked is passed a Boolean, and the delegate decides its value.
        orderSummaryDelegateManager.addDelegate(
            DiscountCodeDelegate(
                styleProvider = styleProvider,
                addDiscountCodeClickListener = addDiscountCodeClickListener,
                onClearDiscountCodeClicked = onClearDiscountCodeClicked,
                formatCurrency = formatCurrency
            )
        )
    }

    // viewType is the value getItemViewType returned for some item, so the manager has to map it
    // back to the delegate that claimed that item.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        orderSummaryDelegateManager.onCreateViewHolder(parent, viewType)

    // The manager chooses the row kind by looking at the item itself, not its position.
    override fun getItemViewType(position: Int): Int =
        getItem(position).let { orderSummaryDelegateManager.getViewType(it) }

    // getItem reads ListAdapter's current list. The holder was created for this position's view
    // type, so the manager can give item and holder to the same delegate.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        orderSummaryDelegateManager.onBindViewHolder(item, holder)
    }

    // orderDietId is nullable here and in the period, remove-additions and custom-schedule
    // listeners, and null is passed on unchanged. Delete and edit-additions require a non-null id.
    interface OrderInfoClickListener {
        fun onOrderInfoEventClicked(orderDietId: Long?)
    }

    interface AddNewDietClickListener {
        fun onAddNewDietEventClicked()
    }

    interface DeleteOrderClickListener {
        fun onDeleteOrderEventClicked(orderDietId: Long)
    }

    interface OrderButtonClickListener {
        fun onOrderButtonEventClicked()
    }

    interface PaymentMethodClickListener {
        fun onPaymentMethodClicked(id: Long)
    }

    // Carries both the addition's id and its order's id. Only the order id may be null.
    interface RemoveAdditionsClickListener {
        fun onRemoveAdditionsEventClicked(additionId: Long, orderDietId: Long?)
    }

    interface EditCustomScheduleAdditionClickListener {
        fun onEditCustomScheduleAdditionEventClicked(additionId: Long, orderDietId: Long?)
    }

    interface EditAdditionsClickListener {
        fun onEditAdditionsEventClicked(orderDietId: Long)
    }

    interface SelectOrderPeriodClickListener {
        fun onSelectOrderPeriodClicked(orderDietId: Long?)
    }

    // Receives the code as a String. Any checking of that code happens outside this adapter.
    interface AddDiscountCodeClickListener {
        fun onAddDiscountCodeEventClicked(promoCode: String)
    }

    // Holds a single diff callback that every instance of this adapter shares.
    companion object {
        /**
         * ListAdapter uses this callback on a background thread to compare the old and new lists
         * after a new list is submitted.
         */
        private val SURVEYS_DIFF_CALLBACK: DiffUtil.ItemCallback<UiOrderSummaryItem> =
            object : DiffUtil.ItemCallback<UiOrderSummaryItem>() {
                // Two items count as the same row when generateId gives equal values. Ids should
                // therefore be distinct within one list; otherwise DiffUtil may match or animate
                // the wrong rows.
                override fun areItemsTheSame(
                    oldItem: UiOrderSummaryItem,
                    newItem: UiOrderSummaryItem
                ): Boolean = oldItem.generateId() == newItem.generateId()

                // Called only for pairs that passed areItemsTheSame, and uses the items' equals. A
                // false result makes ListAdapter rebind that row through onBindViewHolder. A true
                // result leaves the row's views untouched.
                override fun areContentsTheSame(
                    oldItem: UiOrderSummaryItem,
                    newItem: UiOrderSummaryItem
                ): Boolean =
                    oldItem == newItem
            }
    }
}
