/*
 * Builds the text shown for a diet order and writes price labels straight onto TextViews passed in
 * by the caller. The text covers the diet name with optional variant and calorie parts, a title
 * span listing the meals, and the days-and-price labels. getDietName and setPriceLabels both treat
 * a menuType of "ALA_CARTE" specially: the first drops the variant and calorie parts, the second
 * hides the days-and-price line. setPriceLabels first sets the struck-through regular-price views,
 * then picks the main labels by pricing model.
 */
package pl.garrofen.utils

import android.content.Context
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.binaryfork.spanny.Spanny
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * appPreferences is used only as the argument to formatCurrency, so it governs how every price
 * shown here is formatted.
 */
class DietInfoHelperFeatureMain(private val appPreferences: AppPreferences) : DietInfoHelperFeature {

    /**
     * Joins the parts with " · ". With name "Keto", variant "Vege", calories "1500 kcal", both
     * flags true and menuType null, the result is "Keto · Vege · 1500 kcal". With menuType
     * "ALA_CARTE" it is just "Keto".
     */
    override fun getDietName(
        context: Context,
        name: String,
        variantVisible: Boolean,
        dietVariant: String,
        caloricVariantVisible: Boolean,
        caloriesDisplayName: String,
        menuType: String?,
    ): String {
        return StringBuilder().run {
            append(name)
            if (variantVisible && menuType != "ALA_CARTE") {
                append(" · $dietVariant")
            }
            if (caloricVariantVisible && menuType != "ALA_CARTE") {
                append(" · $caloriesDisplayName")
            }
            toString()
        }
    }

    /**
     * Fills the dietdisplayNameWithMeals string resource with four arguments in this order: name,
     * variant, meals, calories.
     */
    override fun getDietNameWithMeals(
        context: Context,
        name: String,
        dietVariantName: String,
        meals: String,
        caloriesDisplayName: String,
        menuType: String?,
    ): String = context.getString(
        R.string.dietdisplayNameWithMeals,
        name,
        dietVariantName,
        meals,
        caloriesDisplayName
    )

    override fun getSpannyDietInfoTitle(
        context: Context,
        dietName: String,
        dietVariantName: String,
        dietVariantMeals: List<UiDietVariantMeal>,
        caloriesDisplayName: String,
        mealsSelectionEnabled: Boolean,
    ): Spanny {
        // Builds "dietName <separator> variant ", then either a meal list in parentheses followed
        // by a comma or another separator, then " calories".
        return (Spanny(dietName)
            .append(" ")
            .append(context.getString(R.string.globalseparator))
            .append(" ")
            .append(dietVariantName)
            .append(" "))
            .run {
                if (!dietVariantMeals.isEmpty() && mealsSelectionEnabled) {
                    val mealsStr = dietVariantMeals.map {
                        // Only meals with more than one dish get a count prefix, so two dishes of
                        // "Lunch" and one of "Dinner" become "2x Lunch, Dinner".
                        if (it.numberOfDishes > 1) {
                            "${it.numberOfDishes}x ${it.name}"
                        } else {
                            it.name
                        }
                    }.joinToString(", ")
                    // The trailing comma takes the place of the separator used in the else branch.
                    append("($mealsStr),")
                } else {
                    append(context.getString(R.string.globalseparator))
                }
            }
            .append(" ")
            .append(caloriesDisplayName)
    }

    /**
     * Both period-text getters return the same string resource id.
     */
    override fun getFlavorOrderPeriodText() = R.string.orderorderPeriod

    override fun getOrderInfoPeriodText() = R.string.orderorderPeriod

    override fun setPriceLabels(
        context: Context,
        pricingModel: PricingModel,
        discountedOrderDietPrice: BigDecimal?,
        discountedPricePerDay: BigDecimal?,
        numberOfDays: Long,
        textDaysAndPrice: TextView,
        price: TextView,
        styleProvider: StyleProvider,
        menuType: String?,
        orderDietPrice: BigDecimal?,
        pricePerDay: BigDecimal?,
        totalPriceWithoutDiscountsTV: TextView?,
        normalDailyPriceTV: TextView?,
    ) {
        // INVISIBLE keeps the line's space in the layout, unlike GONE.
        with(textDaysAndPrice) {
            visibility = if (menuType == "ALA_CARTE") View.INVISIBLE else View.VISIBLE
        }

        // The struck-through total is shown only when both totals exist and the discounted one is
        // strictly lower. Its text is set even when it is hidden, and it is empty if
        // orderDietPrice is null.
        totalPriceWithoutDiscountsTV?.let {
            it.visibility = if (
                discountedOrderDietPrice != null && orderDietPrice != null &&
                orderDietPrice > discountedOrderDietPrice
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val span =
                Spanny(orderDietPrice?.formatCurrency(appPreferences) ?: "").apply {
                    // The strike-through covers the whole formatted text, from 0 to its length.
                    setSpan(StrikethroughSpan(), 0, this.toString().length, 0)
                }
            it.text = span
        }

        normalDailyPriceTV?.let {
            // A daily discount counts only for the DAILY_PRICE and MEAL_PRICE models, and only
            // when the discounted price is positive and strictly below the regular one. For
            // example, 40 against 50 shows the old price, while 50 against 50 or 0 against 50
            // hides it.
            val isDiscountAvailable =
                if (pricingModel == PricingModel.DAILY_PRICE || pricingModel == PricingModel.MEAL_PRICE) {
                    discountedPricePerDay != null && discountedPricePerDay > BigDecimal.ZERO && pricePerDay != null && discountedPricePerDay < pricePerDay
                } else {
                    false
                }
            it.visibility = if (isDiscountAvailable) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val span = Spanny(pricePerDay?.formatCurrency(appPreferences)).apply {
                setSpan(StrikethroughSpan(), 0, this.toString().length, 0)
            }
            it.text = span
        }

        // Every branch prefers the discounted value and falls back to the regular one when the
        // discounted value is null.
        when (pricingModel) {
            // Daily models show "N days <daily price>" in textDaysAndPrice and the order total in
            // price.
            PricingModel.DAILY_PRICE, PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                textDaysAndPrice.text =
                    Spanny((numberOfDays).toString())
                        .append(" ")
                        .append(
                            if (numberOfDays != 1L)
                                context.getString(R.string.globaldaysX)
                            else
                                context.getString(R.string.ordererrorsdayTimesSingular)
                        )
                        .append(" ")
                        .append((discountedPricePerDay ?: pricePerDay)?.formatCurrency(appPreferences))
                price.text = Spanny((discountedOrderDietPrice ?: orderDietPrice)?.formatCurrency(appPreferences))
                price.visibility = View.VISIBLE
            }

            // Period pricing hides price and shows the order total in textDaysAndPrice instead,
            // restyled with the main color and the R.font.black font.
            PricingModel.ORDER_PERIOD_PRICE -> {
                price.visibility = View.GONE
                styleProvider.styleTextViewWithMainColor(textDaysAndPrice)
                textDaysAndPrice.typeface = ResourcesCompat.getFont(context, R.font.black)
                textDaysAndPrice.text = Spanny((discountedOrderDietPrice ?: orderDietPrice)?.formatCurrency(appPreferences))
            }

            else -> {
                // Any other model, MEAL_PRICE included, gets the per-day figure by dividing the
                // total by numberOfDays with safeDiv. For example, a total of 300 over 6 days
                // gives 50.
                val dietPrice = (discountedOrderDietPrice ?: orderDietPrice)?.let { price ->
                    price.safeDiv(numberOfDays.toBigDecimal())
                }?.formatCurrency(appPreferences)

                textDaysAndPrice.text = Spanny((numberOfDays).toString())
                    .append(" ")
                    .append(
                        if (numberOfDays != 1L)
                            context.getString(R.string.globaldaysX)
                        else
                            context.getString(R.string.ordererrorsdayTimesSingular)
                    )
                    .append(" ")
                    .append(dietPrice)

                price.text =  Spanny((discountedOrderDietPrice ?: orderDietPrice)?.formatCurrency(appPreferences))
                price.visibility = View.VISIBLE
            }
        }
    }

    override fun setRepeatLastOrderText(context: Context, textView: TextView) {
        textView.text = context.getString(R.string.orderrenewLastOrder)
    }
}
