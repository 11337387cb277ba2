/*
 * Main flavor of the diet configuration screen's variable parts. initDiscountsRangesView rebuilds
 * the discount box: a bold header, then one TextView per discount in list order.
 * updateDiscountsRangesBar restyles those rows by position and writes the summary line. It
 * therefore expects init to have run with the same discount list. Prices follow the delivery
 * method, and percentages are taken against the normal price. The currency and locale are read
 * from the company preferences on every use.
 */
package pl.garrofen.feature.dietconfiguration

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import java.math.BigDecimal
import java.math.RoundingMode
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.BottomBarNextStepBinding
import pl.garrofen.databinding.FragmentDietConfigurationBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.dietconfiguration.ui.model.UiDiscount
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

/**
 * The main flavor: the discounts are rows of "days: price per day (-percent)", the range of the
 * selected number of days in the main colour and bold.
 */
class DietConfigurationFeatureMain(
    private val appPreferences: AppPreferences,
    private val styleProvider: StyleProvider,
) : DietConfigurationFeature {

    override fun setupSectionTitles(context: Context?, binding: FragmentDietConfigurationBinding) {
        with(binding) {
            variantsTitle.setText(R.string.orderVariantTitle)
            caloricValuesTitle.setText(R.string.dietcalorificValue)
            mealsTitle.setText(R.string.dietchooseDietVariantMeals)
            calendarTitle.setText(R.string.orderchooseOrderPeriod)
            dietOwnerTitle.setText(R.string.orderDietOwnerTitle)
            exclusionsTitle.setText(R.string.navigationexclusions)
        }
    }

    /**
     * Skip button visibility and the next button's start constraint change together. When skip is
     * hidden, the next button starts at the parent's start.
     */
    override fun setupBottomButtonsConstraints(
        binding: BottomBarNextStepBinding,
        buildMenuLaterButtonVisible: Boolean
    ) = with(binding) {
        buttonSkip.isVisible = buildMenuLaterButtonVisible
        ConstraintSet().apply {
            // Cloning the current layout first keeps every other constraint of the bar. Only
            // buttonNext's start is reconnected before applyTo.
            clone(root)
            if (buildMenuLaterButtonVisible) {
                connect(buttonNext.id, ConstraintSet.START, buttonSkip.id, ConstraintSet.END)
            } else {
                connect(buttonNext.id, ConstraintSet.START, root.id, ConstraintSet.START)
            }
        }.applyTo(root)
    }

    override fun initDiscountsRangesView(
        discountsList: List<UiDiscount>,
        normalPrice: BigDecimal,
        discountsRangesView: LinearLayout,
        deliveryMethod: DeliveryMethod,
        discountCountingViews: TextView,
    ) {
        val context = discountsRangesView.context
        // Clearing first keeps repeated calls from stacking duplicate rows under a second header.
        discountsRangesView.removeAllViews()
        discountsRangesView.addView(TextView(context).apply {
            setText(R.string.orderorderLengthDiscounts)
            setTypeface(typeface, Typeface.BOLD)
        })
        discountsList.forEach { discount ->
            val price = discount.priceFor(deliveryMethod)
            val percent = percentOff(price, normalPrice)
            discountsRangesView.addView(TextView(context).apply {
                // The format fills the day range, the days label, the formatted price, the per-day
                // label and the discount text. With no discount the last slot is empty, and trim
                // drops the trailing space.
                text = RANGE_FORMATTER.format(
                    discount.daysMin,
                    discount.daysMax,
                    context.getString(R.string.globaldays),
                    price.formatCurrency(currencyCode, locale),
                    context.getString(R.string.globalperDay),
                    percent?.let { context.getString(R.string.percent_discount_template, it) }.orEmpty()
                ).trim()
            })
        }
        // The whole box, header included, is hidden when there are no discounts.
        discountsRangesView.isVisible = discountsList.isNotEmpty()
    }

    override fun updateDiscountsRangesBar(
        context: Context?,
        numberOfSelectedDays: Int,
        discountsList: List<UiDiscount>,
        normalPrice: BigDecimal,
        discountsRangesView: LinearLayout,
        deliveryMethod: DeliveryMethod,
        discountCountingViews: TextView,
    ) {
        // Ranges are inclusive; -1 means none holds the selected days, and overlapping ranges
        // resolve to the earlier one. Example: ranges 1-9 and 10-19 with 12 days give index 1, so
        // child 2 is highlighted.
        val reached = discountsList.indexOfFirst { numberOfSelectedDays in it.daysMin..it.daysMax }
        // The first child is the header, so the row of discount i is child i + 1.
        discountsList.indices.forEach { index ->
            (discountsRangesView.getChildAt(index + 1) as? TextView)?.apply {
                val isReached = index == reached
                setTextColor(
                    if (isReached) styleProvider.mainColor
                    else ContextCompat.getColor(discountsRangesView.context, R.color.defaultTextColor)
                )
                setTypeface(null, if (isReached) Typeface.BOLD else Typeface.NORMAL)
            }
        }
        // getOrNull(-1) is null, so when no range is reached the summary line is hidden. It is
        // also hidden when the reached price is not below normal.
        val percent = discountsList.getOrNull(reached)?.let { percentOff(it.priceFor(deliveryMethod), normalPrice) }
        // Strings need the context, so visibility and text depend on the same two conditions.
        discountCountingViews.isVisible = context != null && percent != null
        if (context != null && percent != null) {
            discountCountingViews.text = context.getString(
                R.string.textWithSpace,
                context.getString(R.string.textWithColon, context.getString(R.string.orderyourOrderLengthDiscount)),
                context.getString(R.string.percent_discount_template, percent)
            )
        }
    }

    override fun shouldStyleCurrentDay() = true

    /**
     * A null flag counts as false and gives the plain next label.
     */
    override fun getNextButtonText(isMenuSelectionEnabled: Boolean?) =
        if (isMenuSelectionEnabled == true) R.string.menubuildMenuNow else R.string.globalnext

    private val currencyCode: String
        get() = appPreferences.companyStorage.localizationSettings.currencyCode

    private val locale
        get() = appPreferences.companyStorage.localizationSettings.locale

    /**
     * Digital products use the delivery price; only pickup has its own price.
     */
    private fun UiDiscount.priceFor(deliveryMethod: DeliveryMethod) = when (deliveryMethod) {
        DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> price
        DeliveryMethod.PICKUP -> pickupPrice
    }

    /**
     * Whole percent the price is below the normal price, or null when it is not below it.
     */
    private fun percentOff(price: BigDecimal, normalPrice: BigDecimal): String? {
        // A normal price of zero or less would break the division. A price that is not below
        // normal yields null rather than a zero or negative percent.
        if (normalPrice <= BigDecimal.ZERO || price >= normalPrice) return null
        // Example: normal 50, price 42 gives 8 × 100 / 50 = 16. Normal 30, price 25 gives 500 / 30
        // = 16.67, which rounds half up at scale 0 to 17.
        return (normalPrice - price).multiply(HUNDRED).divide(normalPrice, 0, RoundingMode.HALF_UP).toPlainString()
    }

    private companion object {
        val HUNDRED: BigDecimal = BigDecimal.valueOf(100)
        /**
         * Six placeholders, filled in the order initDiscountsRangesView passes its arguments.
         */
        const val RANGE_FORMATTER = "%d-%d %s: %s %s %s"
    }
}
