/*
 * Immutable state for the choose-additions screen: a zero price at the default price scale, no
 * categories or selection, and a visible progress bar.
 */
package pl.garrofen.feature.chooseadditions.ui.model

import java.math.BigDecimal

import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditionCategory
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.utils.defaultPriceScale

/**
 * orderPath and addressPath have no defaults, so every construction must supply both.
 */
data class ChooseAdditionsState(
    val additionsPrice: BigDecimal = BigDecimal.ZERO.defaultPriceScale(),
    val dietsInShoppingCart: Int = 0,
    val orderPath: OrderPath?,
    val addressPath: PlaceOrderPath,
    val additionsCategoriesList: List<NetworkAdditionCategory> = listOf(),
    val selectedAdditionsCategoryId: Long? = null,
    val isProgressBarVisible: Boolean = true
)
