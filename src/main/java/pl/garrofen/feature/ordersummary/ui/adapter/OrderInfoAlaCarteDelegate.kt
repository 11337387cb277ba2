/*
 * Binds an à la carte diet row of the order summary. It gathers the delivery days found in the
 * item's selected meals and additions into date-sorted tabs, and lists the dishes and additions of
 * the selected day as plain text rows. It also fills in the price, owner, exclusions and deposits.
 * Each bind rebuilds the tabs and rows from scratch, because a recycled holder may still carry a
 * previous item. Tab changes and the arrow buttons only report the item and the day to the
 * injected callbacks; a new selection appears when an item with an updated alaCarteSelectedTab is
 * bound. Edit and delete report the item's orderDietId.
 */
package pl.garrofen.feature.ordersummary.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderInfoAlaCarteBinding
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.ui.delegates.DepositRows
import pl.garrofen.feature.ordersummary.ui.delegates.OrderInfoDelegate
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.TabLayoutHelperFeature
import pl.garrofen.utils.formatCurrency

/**
 * An à la carte order of the cart: a tab a delivery day, the dishes and additions picked for the
 * selected day, the price, who it is for, its deposits, and the buttons that edit or remove it.
 */
class OrderInfoAlaCarteDelegate(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
    private val selectOrderPeriodClickListener: OrderSummaryRecyclerViewAdapter.SelectOrderPeriodClickListener,
    private val deleteOrderClickListener: OrderSummaryRecyclerViewAdapter.DeleteOrderClickListener,
    private val orderInfoClickListener: OrderSummaryRecyclerViewAdapter.OrderInfoClickListener,
    private val removeAdditionsClickListener: OrderSummaryRecyclerViewAdapter.RemoveAdditionsClickListener,
    private val editCustomScheduleAdditionClickListener: OrderSummaryRecyclerViewAdapter.EditCustomScheduleAdditionClickListener,
    private val editDietOwnerClicked: (UiOrderInfo) -> Unit,
    private val dietInfoHelperFeature: DietInfoHelperFeature,
    private val onDepositItemClickListener: (UiRefundableDeposit) -> Unit,
    private val onAlaCarteTabLayoutRightButtonClicked: (UiOrderInfo) -> Unit,
    private val onAlaCarteTabLayoutLeftButtonClicked: (UiOrderInfo) -> Unit,
    private val onAlaCarteTabSelectedListener: (UiOrderInfo, AlaCarteTabData) -> Unit,
    private val orderSummaryFeature: OrderSummaryFeature,
    private val tabLayoutHelperFeature: TabLayoutHelperFeature,
    private val stringUtils: StringUtils,
    private val hasSession: Boolean,
) : AdapterDelegate<UiOrderSummaryItem> {

    /**
     * This is the exact complement of OrderInfoDelegate.isForViewType, which takes every other
     * menuType, so each UiOrderInfo is claimed by exactly one of the two delegates.
     */
    override fun isForViewType(item: UiOrderSummaryItem): Boolean =
        item is UiOrderInfo && item.menuType == OrderInfoDelegate.ALA_CARTE

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemOrderInfoAlaCarteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The cast throws for any other item type, so this must only be called for items that passed
     * isForViewType.
     */
    override fun onBindViewHolder(item: UiOrderSummaryItem, holder: RecyclerView.ViewHolder) {
        item as UiOrderInfo
        (holder as ViewHolder).binding.run {
            val context = root.context
            dietImage.isVisible = !item.dietImage.isNullOrBlank()
            // The request runs even when the image is blank. The view is hidden in that case, and
            // a missing or failed load shows the placeholder drawable.
            Glide.with(dietImage)
                .load(item.dietImage)
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .into(dietImage)
            description.text = item.dietName

            // The days in the order the arrows step through them; the selected one defaults to
            // the first.
            val tabs = (item.alaCarteSelectedMeals.map { it.tabData } + item.alaCarteSelectedAdditions.map { it.tabData })
                .toSet()
                .sortedBy { it.date }
            // With no stored selection the earliest tab wins. If the stored tab is not among the
            // tabs, no tab is marked selected and no meal or addition row matches it.
            val selectedTab = item.alaCarteSelectedTab ?: tabs.firstOrNull()
            // The whole day bar hides when the item has neither meals nor additions.
            toolbarWrapper.isVisible = tabs.isNotEmpty()
            tabLayoutHelperFeature.styleTabIcons(leftImageButton, rightImageButton)
            styleProvider.styleTabLayout(daysTabLayout)
            // Listeners are cleared before the tabs are removed and re-added, so neither the
            // removal nor the selected flag passed to addTab reaches a callback, whether from the
            // old item or the new one. The new listener is attached only once the tabs are in
            // place.
            daysTabLayout.clearOnTabSelectedListeners()
            daysTabLayout.removeAllTabs()
            // Each tab carries its AlaCarteTabData as its tag, which onTabSelected reads back.
            tabs.forEach { tab ->
                daysTabLayout.addTab(
                    daysTabLayout.newTab().setText(stringUtils.spanTabLayoutText(tab.date)).setTag(tab),
                    tab == selectedTab,
                )
            }
            daysTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // A tab without an AlaCarteTabData tag is ignored.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.tag as? AlaCarteTabData)?.let { onAlaCarteTabSelectedListener(item, it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
            // The arrows pass only the item, so the callback owner decides which day comes next.
            leftImageButton.setOnClickListener { onAlaCarteTabLayoutLeftButtonClicked(item) }
            rightImageButton.setOnClickListener { onAlaCarteTabLayoutRightButtonClicked(item) }

            // One text row a dish or addition picked for the selected day.
            orderInfoRecyclerview.removeAllViews()
            // For example, count 2, description "Soup" and portion "L" with displayTitle true give
            // "2 x Soup - L". With displayTitle false the row is "2 x Soup".
            item.alaCarteSelectedMeals.filter { it.tabData == selectedTab }
                .flatMap { it.selectedMeals }
                .forEach { meal ->
                    val portion = if (meal.portionSize.displayTitle) " - ${meal.portionSize.name}" else ""
                    orderInfoRecyclerview.addView(row(context, "${meal.count} x ${meal.description}$portion"))
                }
            // Addition rows show the count, the name and the addition's price formatted in the
            // company currency, e.g. "1 x Bread (price)".
            item.alaCarteSelectedAdditions.filter { it.tabData == selectedTab }
                .flatMap { it.selectedAdditions }
                .forEach { addition ->
                    orderInfoRecyclerview.addView(
                        row(context, "${addition.count} x ${addition.addition.name} (${addition.addition.price.formatCurrency(appPreferences)})"),
                    )
                }

            // The price falls back from the à la carte price to the discounted diet price and then
            // to zero, so the label is never empty.
            price.text = (item.alaCarteOrderDietPrice ?: item.discountedOrderDietPrice ?: BigDecimal.ZERO)
                .formatCurrency(appPreferences)
            styleProvider.styleTextViewWithMainColor(price)

            // Guests see the owner line only when the item already has an owner. Signed-in users
            // always see it, with the select prompt when no owner is set.
            dietOwnerWrapper.isVisible = hasSession || item.dietOwner != null
            dietOwnerLabel.text = context.getString(R.string.exclusionpersonName)
            dietOwner.text = item.dietOwner?.name ?: context.getString(R.string.globalselect)
            dietOwner.setOnClickListener { editDietOwnerClicked(item) }

            // The exclusions block shows only for a positive sum. Its days-and-rate line uses the
            // owner's pricePerDay, or zero when there is no owner.
            val exclusionsPrice = item.getExclusionsPrice()
            exclusionsPriceLayout.isVisible = exclusionsPrice > BigDecimal.ZERO
            exclusionsPriceLabel.text = context.getString(R.string.navigationexclusions)
            exclusionsDaysAndPrice.text = context.getString(R.string.dietnumberOfDaysAndPrice, item.days.toString(), (item.dietOwner?.pricePerDay ?: BigDecimal.ZERO).formatCurrency(appPreferences))
            exclusionsPriceSum.text = exclusionsPrice.formatCurrency(appPreferences)

            // DepositRows.fill runs even when the section is hidden, so the container never keeps
            // rows from a previously bound item.
            val visibleDeposits = item.dietRefundableDeposits.filter { it.isVisible }
            dietDepositsLayout.isVisible = orderSummaryFeature.dietDepositsVisible() && visibleDeposits.isNotEmpty()
            DepositRows.fill(depositsContainer, visibleDeposits, styleProvider, appPreferences, onDepositItemClickListener)

            editDiet.text = context.getString(orderSummaryFeature.getEditButtonText())
            // Only editing follows item.isEnabled; the delete button stays clickable.
            editDiet.isEnabled = item.isEnabled
            editDiet.setOnClickListener { orderInfoClickListener.onOrderInfoEventClicked(item.orderDietId) }
            deleteDiet.setOnClickListener { deleteOrderClickListener.onDeleteOrderEventClicked(item.orderDietId) }
        }
    }

    /**
     * Builds a plain TextView with default styling and no layout params of its own.
     */
    private fun row(context: android.content.Context, text: String) = TextView(context).apply { this.text = text }

    inner class ViewHolder(val binding: ItemOrderInfoAlaCarteBinding) : RecyclerView.ViewHolder(binding.root)
}
