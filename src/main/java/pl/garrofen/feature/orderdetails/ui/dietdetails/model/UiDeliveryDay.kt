package pl.garrofen.feature.orderdetails.ui.dietdetails.model

import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode

/**
 * One page of the diet calendar's day pager: a day (or a whole delivery) with its address and
 * additions, its delivery when known, and its number for the tab title.
 */
data class UiDeliveryDay(
    val deliveryDay: DeliveryListEntry?,
    val addressAndAdditions: UiAddressAndAdditions,
    val dayDisplayMode: DeliveryDayDisplayMode,
    val menuPeriodTabMode: MenuPeriodTabMode,
    val deliveryDayNumber: Int
)
