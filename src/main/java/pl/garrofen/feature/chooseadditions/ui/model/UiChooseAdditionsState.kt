package pl.garrofen.feature.chooseadditions.ui.model

import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.order.ui.model.OrderPath

/**
 * ChooseAdditionsState as the screen shows it: the price formatted in the company's currency and
 * the categories as tabs.
 */
data class UiChooseAdditionsState(
    val additionsPrice: String,
    val dietsInShoppingCart: Int,
    val orderPath: OrderPath?,
    val addressPath: PlaceOrderPath,
    val additionsCategoriesList: List<UiAdditionCategory>,
    val isProgressBarVisible: Boolean,
)
