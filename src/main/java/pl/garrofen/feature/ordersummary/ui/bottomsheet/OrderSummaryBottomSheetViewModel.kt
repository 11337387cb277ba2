/*
 * Exposes OrderSummaryStore's state flow itself, so the bottom sheet sees the same value as every
 * other reader of the store. It formats currency and reads the loyalty switch from the company's
 * stored preferences.
 */
package pl.garrofen.feature.ordersummary.ui.bottomsheet

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

/**
 * Hands the price breakdown the order summary last stored to its bottom sheet, with the company's
 * currency format.
 */
@HiltViewModel
class OrderSummaryBottomSheetViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    orderSummaryStore: OrderSummaryStore,
) : ViewModel() {

    val storeState: StateFlow<OrderSummaryStore.OrderSummaryStoreState> = orderSummaryStore.storeState

    fun formatCurrency(amount: BigDecimal): String = amount.formatCurrency(appPreferences)

    /**
     * The setting is read on every call, so a changed company value shows at the next render.
     */
    fun isLoyaltyProgramEnabled(): Boolean = appPreferences.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled
}
