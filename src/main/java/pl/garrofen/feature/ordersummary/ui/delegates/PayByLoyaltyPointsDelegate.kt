/*
 * Renders the order-summary row for paying with loyalty points, as one delegate of a RecyclerView
 * adapter. The adapter calls isForViewType to pick this delegate, onCreateViewHolder to inflate
 * the binding, and onBindViewHolder to fill texts, style views and wire listeners from one
 * UiPayByLoyaltyPoints item. The view does not own the checkbox state: clicks go out through
 * payByPointsCheckedChanged, and the row changes only when a new item is bound. setupPrice and
 * styleViews both branch on isPayByPointsChecked, so the prices and colors shown follow the item.
 */
package pl.garrofen.feature.ordersummary.ui.delegates

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.binaryfork.spanny.Spanny

import java.math.BigDecimal

import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPayByLoyaltyPointsBinding
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getString

/**
 * The two lambdas carry user actions back to the adapter's owner; this delegate never changes the
 * item itself.
 */
class PayByLoyaltyPointsDelegate(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
    private val payByPointsCheckedChanged: (UiPayByLoyaltyPoints, Boolean) -> Unit,
    private val addPointsButtonClicked: () -> Unit,
    private val orderSummaryFeature: OrderSummaryFeature
) : AdapterDelegate<UiOrderSummaryItem> {

    override fun isForViewType(item: UiOrderSummaryItem): Boolean {
        return item is UiPayByLoyaltyPoints
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemPayByLoyaltyPointsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: UiOrderSummaryItem,
        holder: RecyclerView.ViewHolder
    ) {
        val discountItem = item as UiPayByLoyaltyPoints
        val viewHolder = holder as ViewHolder
        viewHolder.binding.apply {
            styleViews(discountItem)
            // Reuses the exchange-rate string to show the available points next to their value in
            // real currency.
            pointsAndAmount.text = root.getString(
                R.string.loyaltyProgrampointsExchangeRate,
                discountItem.points.formatWithGroupSeparators(appPreferences),
                discountItem.pointsAsRealCurrency.formatCurrency(appPreferences)
            )
            // Shows how many points equal EXCHANGE_RATE_AMOUNT (1) of currency.
            pointsExchangeRate.text = root.getString(
                R.string.loyaltyProgrampointsExchangeRate,
                discountItem.exchangeRate.formatWithGroupSeparators(appPreferences),
                EXCHANGE_RATE_AMOUNT.formatCurrency(appPreferences, false)
            )
            descriptionText.text =
                Spanny(root.context.getString(orderSummaryFeature.getAmountDueText())).append(":")
            duePaymentSection.isVisible =
                discountItem.isPayByPointsChecked
            // With zero or negative points the checkbox is disabled, and the next line then shows
            // it unchecked even if the item says it is checked.
            payByPointsCheckBox.isEnabled = discountItem.points > 0
            payByPointsCheckBox.isChecked = payByPointsCheckBox.isEnabled &&
                discountItem.isPayByPointsChecked
            setupPrice(discountItem)
            payByPointsCheckBox.setOnClickListener {
                // Revert the automatic toggle; the checked state is driven by the callback.
                val isChecked = payByPointsCheckBox.isChecked
                payByPointsCheckBox.isChecked = !isChecked
                payByPointsCheckedChanged(discountItem, isChecked)
            }
            addPoints.isVisible = discountItem.topUpPointsEnabled
            addPoints.setOnClickListener { addPointsButtonClicked() }
        }
    }

    private fun ItemPayByLoyaltyPointsBinding.setupPrice(item: UiPayByLoyaltyPoints) {
        // Checked shows the points this order uses; unchecked shows how many points the whole
        // price would cost.
        val points: Int = if (item.isPayByPointsChecked) {
            item.pointsToUseOnOrder
        } else {
            item.priceAsMaximumAvailablePoints
        }
        // Wraps the text in parentheses and turns any "- " from the resource into "-", so the
        // minus sits directly against the number.
        pointsDifference.text = "(${
        root.getString(
            R.string.loyaltyProgramminusPointsAbbreviation,
            points
        )
        })".replace("- ", "-")
        // The struck-through old price and the discounted price are written only while paying by
        // points is checked.
        if (!item.isPayByPointsChecked) return
        oldPrice.text = Spanny(
            item.totalOrderPrice.formatCurrency(appPreferences),
            StrikethroughSpan()
        )
        oldPrice.isVisible = true
        val discountedPrice = item.discountedTotalOrderPrice
        // Clamped at zero, so a discounted total of -5.00 is shown as the formatted value of 0.
        price.text = discountedPrice.max(BigDecimal.ZERO).formatCurrency(appPreferences)
    }

    private fun ItemPayByLoyaltyPointsBinding.styleViews(item: UiPayByLoyaltyPoints) {
        styleProvider.apply {
            styleDrawableWithMainColor(icon)
            styleTextViewWithMainColor(pointsAndAmount)
            addPoints.setTextColor(mainColor)
            addPoints.strokeColor = ColorStateList.valueOf(mainColor)
            pointsPaymentDescription.styleDiscountInfoBackgroundColor(root.context)
            styleCheckBoxByEnabled(payByPointsCheckBox)
            styleTextViewWithMainColor(price)
            // The points difference uses the main color only while points are applied; otherwise
            // it uses the disabled text color.
            if (item.isPayByPointsChecked) {
                styleTextViewWithMainColor(pointsDifference)
            } else {
                styleTextViewWithColor(pointsDifference, disabledViewTextColor)
            }
        }
    }

    /**
     * mutate() gives this view its own drawable, so the tint and the 8dp corner radius do not
     * reach other users of the same resource; the cast requires the resource to be a
     * GradientDrawable.
     */
    private fun TextView.styleDiscountInfoBackgroundColor(context: Context) {
        (ContextCompat.getDrawable(context, R.drawable.progress_web_view_background_round_corners)?.mutate()
            ?.apply {
                setTint(styleProvider.disclaimerColor)
                (this as GradientDrawable).cornerRadius = 8f.dp
            })?.let { newDrawable ->
            background = newDrawable
        }
    }

    inner class ViewHolder(val binding: ItemPayByLoyaltyPointsBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Currency amount used as the right side of the exchange-rate text.
         */
        private const val EXCHANGE_RATE_AMOUNT = 1
    }
}
