/*
 * Binds a diet row for every menu type except ALA_CARTE. Each holder owns a nested
 * AdditionAdapterManager, built once in onCreateViewHolder and refilled with the item's additions
 * on each bind. The bind fills the image, title, period, price labels (through
 * DietInfoHelperFeature), owner, exclusions and deposits. It wires the period, edit, delete, owner
 * and deposit clicks to the injected listeners, keyed by orderDietId or the item. When
 * isOrderMoreMealsMode is set, the period and edit buttons are hidden.
 */
package pl.garrofen.feature.ordersummary.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderInfoBinding
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.ui.adapter.AdditionAdapterManager
import pl.garrofen.feature.ordersummary.ui.adapter.OrderSummaryRecyclerViewAdapter
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.formatCurrency

/**
 * One diet of the cart (any menu but à la carte): its name, delivery days and price, its
 * additions, who it is for, the exclusions it costs, its deposits, and the buttons that edit or
 * remove it.
 */
class OrderInfoDelegate(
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
    private val orderSummaryFeature: OrderSummaryFeature,
    private val hasSession: Boolean,
) : AdapterDelegate<UiOrderSummaryItem> {

    /**
     * ALA_CARTE items go to OrderInfoAlaCarteDelegate instead.
     */
    override fun isForViewType(item: UiOrderSummaryItem): Boolean =
        item is UiOrderInfo && item.menuType != ALA_CARTE

    /**
     * The addition adapter and its layout manager are set once per holder and reused when the
     * holder is rebound to another diet.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemOrderInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val additionAdapter = AdditionAdapterManager(
            styleProvider,
            appPreferences,
            removeAdditionsClickListener,
            editCustomScheduleAdditionClickListener,
            orderInfoClickListener,
            orderSummaryFeature,
        )
        binding.additionsRecyclerview.layoutManager = LinearLayoutManager(parent.context)
        binding.additionsRecyclerview.adapter = additionAdapter
        return ViewHolder(binding, additionAdapter)
    }

    override fun onBindViewHolder(item: UiOrderSummaryItem, holder: RecyclerView.ViewHolder) {
        // The cast throws for any other item type, so this must only be called for items that
        // passed isForViewType.
        item as UiOrderInfo
        holder as ViewHolder
        holder.binding.run {
            val context = root.context
            dietImage.isVisible = !item.dietImage.isNullOrBlank()
            Glide.with(dietImage)
                .load(item.dietImage)
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .into(dietImage)
            // The title combines the name, variant, meal count, calories display name and
            // meals-selection flag; DietInfoHelperFeature decides how they are joined.
            description.text = dietInfoHelperFeature.getSpannyDietInfoTitle(
                context,
                item.dietName,
                item.dietVariantName,
                item.dietVariantMeals,
                item.caloriesDisplayName,
                item.mealsSelectionEnabled,
            )
            // The label text is built even when the period is blank; only the visibility depends
            // on it.
            orderPeriod.isVisible = !item.orderPeriod.isNullOrBlank()
            orderPeriod.text = context.getString(dietInfoHelperFeature.getOrderInfoPeriodText()) + ": " + item.orderPeriod
            selectOrderPeriod.isVisible = !item.isOrderMoreMealsMode
            styleProvider.styleButtonColor(selectOrderPeriod)
            selectOrderPeriod.setOnClickListener {
                selectOrderPeriodClickListener.onSelectOrderPeriodClicked(item.orderDietId)
            }
            // All price labels are handled by the helper, and the last two arguments are passed as
            // null for this row.
            dietInfoHelperFeature.setPriceLabels(
                context,
                item.pricingModel,
                item.discountedOrderDietPrice,
                item.discountedPricePerDay,
                item.days,
                daysAndPrice,
                price,
                styleProvider,
                item.menuType,
                item.orderDietPrice,
                item.pricePerDay,
                null,
                null,
            )

            additionsRecyclerview.isVisible = item.additionList.isNotEmpty()
            // The nested adapter receives the additions with orderDietId in both remaining slots,
            // then redraws all of its rows.
            holder.additionAdapter.items = Triple(item.additionList, item.orderDietId, item.orderDietId)
            holder.additionAdapter.notifyDataSetChanged()

            // Guests see the owner line only when the item already has an owner. Signed-in users
            // always see it, with the select prompt when no owner is set.
            dietOwnerWrapper.isVisible = hasSession || item.dietOwner != null
            dietOwnerLabel.text = context.getString(R.string.exclusionpersonName)
            dietOwner.text = item.dietOwner?.name ?: context.getString(R.string.globalselect)
            // Unlike the à la carte row, the owner name here takes the main colour.
            styleProvider.styleTextViewWithMainColor(dietOwner)
            dietOwner.setOnClickListener { editDietOwnerClicked(item) }

            // The exclusions block shows only for a positive sum. Its days-and-rate line uses the
            // owner's pricePerDay, or zero when there is no owner.
            val exclusionsPrice = item.getExclusionsPrice()
            exclusionsPriceLayout.isVisible = exclusionsPrice > BigDecimal.ZERO
            exclusionsPriceLabel.text = context.getString(R.string.navigationexclusions)
            exclusionsDaysAndPrice.text = context.getString(R.string.dietnumberOfDaysAndPrice, item.days.toString(), (item.dietOwner?.pricePerDay ?: BigDecimal.ZERO).formatCurrency(appPreferences))
            exclusionsPriceSum.text = exclusionsPrice.formatCurrency(appPreferences)

            // The deposit rows are refilled even when the section is hidden, so no rows remain
            // from a previously bound diet.
            val visibleDeposits = item.dietRefundableDeposits.filter { it.isVisible }
            dietDepositsLayout.isVisible = orderSummaryFeature.dietDepositsVisible() && visibleDeposits.isNotEmpty()
            DepositRows.fill(depositsContainer, visibleDeposits, styleProvider, appPreferences, onDepositItemClickListener)

            editDiet.text = context.getString(orderSummaryFeature.getEditButtonText())
            editDiet.isVisible = !item.isOrderMoreMealsMode
            // Editing follows item.isEnabled, while delete stays clickable in every state.
            editDiet.isEnabled = item.isEnabled
            editDiet.setOnClickListener { orderInfoClickListener.onOrderInfoEventClicked(item.orderDietId) }
            deleteDiet.setOnClickListener { deleteOrderClickListener.onDeleteOrderEventClicked(item.orderDietId) }
        }
    }

    /**
     * Keeps the nested adapter next to the binding, so every bind reaches the same instance.
     */
    inner class ViewHolder(
        val binding: ItemOrderInfoBinding,
        val additionAdapter: AdditionAdapterManager,
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Both this delegate and OrderInfoAlaCarteDelegate match this value against
         * UiOrderInfo.menuType.
         */
        const val ALA_CARTE = "ALA_CARTE"
    }
}
