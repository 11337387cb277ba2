/*
 * Declares the text and price formatting a diet screen relies on: diet names with optional
 * variant, calories and menu type, a spanned info title, string resource ids for period texts, and
 * filling the price and per-day price TextViews. Implementations decide the wording; callers pass
 * a Context and views in and get strings or a Spanny back.
 */
package pl.garrofen.utils

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import com.binaryfork.spanny.Spanny
import java.math.BigDecimal
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal

interface DietInfoHelperFeature {
    fun setRepeatLastOrderText(context: Context, textView: TextView)
    fun getDietName(context: Context, name: String, variantVisible: Boolean, dietVariant: String, caloricVariantVisible: Boolean, caloriesDisplayName: String, menuType: String?): String
    fun getDietNameWithMeals(context: Context, name: String, dietVariantName: String, meals: String, caloriesDisplayName: String, menuType: String?): String
    @StringRes fun getFlavorOrderPeriodText(): Int
    @StringRes fun getOrderInfoPeriodText(): Int
    fun getSpannyDietInfoTitle(context: Context, dietName: String, dietVariantName: String, dietVariantMeals: List<UiDietVariantMeal>, caloriesDisplayName: String, mealsSelectionEnabled: Boolean): Spanny
    /**
     * Both discounted prices, orderDietPrice, pricePerDay and the last two TextViews are nullable,
     * so callers can omit them.
     */
    fun setPriceLabels(context: Context, pricingModel: PricingModel, discountedOrderDietPrice: BigDecimal?, discountedPricePerDay: BigDecimal?, numberOfDays: Long, textDaysAndPrice: TextView, price: TextView, styleProvider: StyleProvider, menuType: String?, orderDietPrice: BigDecimal?, pricePerDay: BigDecimal?, totalPriceWithoutDiscountsTV: TextView?, normalDailyPriceTV: TextView?)
}
