package pl.garrofen.feature.ordersummary

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.feature.ordersummary.ui.model.UiSummaryBottomSheetData

/**
 * Keeps the order summary's entered promo code and its bottom sheet figures while the user moves
 * between the order screens. A null code means none was entered or it was cleared.
 */
class OrderSummaryStore {

    private val _storeState = MutableStateFlow(OrderSummaryStoreState())
    val storeState: StateFlow<OrderSummaryStoreState> = _storeState.asStateFlow()

    fun updatePromoCodeData(promoCode: String?) {
        _storeState.update { it.copy(enteredCode = promoCode) }
    }

    fun updateBottomSheetData(summaryBottomSheetData: UiSummaryBottomSheetData) {
        _storeState.update { it.copy(summaryBottomSheetData = summaryBottomSheetData) }
    }

    data class OrderSummaryStoreState(
        val enteredCode: String? = null,
        val summaryBottomSheetData: UiSummaryBottomSheetData? = null
    )
}
