/*
 * Reads the cart once, when the view model is built, from the order store's current state and maps
 * it to preview rows. The total and each row price are formatted with the currency settings from
 * AppPreferences.
 */
package pl.garrofen.feature.cartpreview.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.feature.cartpreview.mapper.CartPreviewDietMapper
import pl.garrofen.feature.cartpreview.ui.model.UiCartPreviewDiet
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

/**
 * The diets of the cart, which the order summary's arguments hold, and their total.
 */
@HiltViewModel
class CartPreviewViewModel @Inject constructor(
    orderStore: OrderStore,
    private val appPreferences: AppPreferences,
    cartPreviewDietMapper: CartPreviewDietMapper,
) : ViewModel() {

    val diets: List<UiCartPreviewDiet> =
        cartPreviewDietMapper.mapToCartPreviewDiet(orderStore.uiState.value.orderSummaryFragmentArgs?.shoppingCart)

    /**
     * Recomputed on every read by summing BigDecimal prices from zero. An empty cart yields a
     * formatted zero, and diets at 49.99 and 50.01 total exactly 100.00.
     */
    val totalPrice: String
        get() = diets.fold(BigDecimal.ZERO) { sum, diet -> sum + diet.price }.formatCurrency(appPreferences)

    fun formatCurrency(value: BigDecimal): String = value.formatCurrency(appPreferences)
}
