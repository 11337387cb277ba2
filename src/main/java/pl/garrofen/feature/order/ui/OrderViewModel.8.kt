package pl.garrofen.feature.order.ui

import androidx.lifecycle.ViewModel
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.order.network.model.DietCategory
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.feature.order.ui.model.UiDietCategory
import pl.garrofen.feature.order.ui.model.UiRepeatOrder
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs

class OrderViewModel(
   ) : ViewModel() {

    /**
     * promotionsList and viewMode have no defaults, so every OrderState must be built with them;
     * the other fields start empty, zero, null or false.
     */
    data class OrderState(
        val isProgressBarVisible: Boolean = false,
        val errorViewMessage: Int? = null,
        val selectedDietCategoryId: Long? = null,
        val lastOrder: UiRepeatOrder? = null,
        val dietCategories: List<DietCategory> = emptyList(),
        val dietsList: List<UiChooseADiet> = emptyList(),
        val dietsInShoppingCart: Int = 0,
        val promotionsList: List<UiNewsDetails>,
        val viewMode: RecyclerItemsViewMode
    )

    /**
     * StopRefresh and OpenCartPreviewActivity are payload-free singletons, so every emission of
     * either is equal.
     */
    sealed class OrderEvent {
        object StopRefresh : OrderEvent()
        data class NavigateToMenuPreview(
            val dietId: Long,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()

        data class NavigateToDiscountsActivity(val discountId: Long) : OrderEvent()
        data class NavigateToOrderSummary(
            val args: OrderSummaryFragmentArgs,
            val continueOrdersDisabled: Boolean
        ) : OrderEvent()


        object OpenCartPreviewActivity : OrderEvent()
    }

    /**
     * Unlike OrderState, this has no selectedDietCategoryId and holds UiDietCategory instead of
     * the network DietCategory, so any selection shown to the view must travel inside the category
     * items.
     */
    data class UiOrderState(
        val isProgressBarVisible: Boolean,
        val errorViewMessage: Int?,
        val lastOrder: UiRepeatOrder?,
        val dietCategories: List<UiDietCategory>,
        val dietsList: List<UiChooseADiet>,
        val dietsInShoppingCart: Int,
        val promotionsList: List<UiNewsDetails>,
        val viewMode: RecyclerItemsViewMode
    )
}
