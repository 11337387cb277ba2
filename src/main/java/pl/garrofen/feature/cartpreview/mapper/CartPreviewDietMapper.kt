/*
 * Turns shopping cart entries into preview rows: each entry's meals are joined into one
 * comma-separated label, and its price is the discounted diet price plus the total of its
 * additions. Addition totals are folded from zero, each scaled by its multiplier, by the entry's
 * number of days, or by both, depending on its type, and the sum is passed through
 * defaultPriceScale. A null cart list yields an empty list.
 */
package pl.garrofen.feature.cartpreview.mapper

import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.cartpreview.ui.model.UiCartPreviewDiet
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.utils.defaultPriceScale

class CartPreviewDietMapper @Inject constructor() {
    fun mapToCartPreviewDiet(shoppingCartData: List<ShoppingCartData>?): List<UiCartPreviewDiet> =
        shoppingCartData?.map {
            UiCartPreviewDiet(
                it.dietName,
                it.dietVariantName,
                it.caloriesDisplayName,
                it.dietVariantMeals.joinToString(
                    separator = DIETS_SEPARATOR,
                    transform = ::createMealName
                ),
                it.discountPrice + getAdditionsPrice(it),
                it.numberOfDays,
                it.mealsSelectionEnabled,
                it.menuType
            )
        } ?: emptyList()

    /**
     * A meal with more than one dish gets a count prefix, so 2 dishes of Soup gives "2x Soup"; one
     * or fewer dishes show the bare name.
     */
    private fun createMealName(meal: UiDietVariantMeal): String {
        return if (meal.numberOfDishes > 1) {
            "${meal.numberOfDishes}x ${meal.name}"
        } else {
            meal.name
        }
    }

    private fun getAdditionsPrice(cartData: ShoppingCartData): BigDecimal =
        cartData.additions.fold(BigDecimal.valueOf(0)) { acc: BigDecimal, addition: UiAddition ->
            val additionPrice = when(addition.additionType) {
                AdditionType.ORDER -> addition.price.multiply(BigDecimal.valueOf(addition.multiplier.toLong()))
                AdditionType.CUSTOM_SCHEDULE -> addition.price.multiply(BigDecimal.valueOf(addition.multiplier.toLong()))
                // Per-day additions ignore the multiplier and charge once for each ordered day.
                AdditionType.DIET -> addition.price.multiply(BigDecimal.valueOf(cartData.numberOfDays))
                // For example, price 5, multiplier 2 and 10 days give 5 × 2 × 10 = 100.
                AdditionType.DIET_MULTIPLE -> addition.price.multiply(BigDecimal.valueOf(addition.multiplier.toLong())).multiply(BigDecimal.valueOf(cartData.numberOfDays))
            }
            acc + additionPrice
        }.defaultPriceScale()

    companion object {
        private const val DIETS_SEPARATOR = ", "
    }
}
