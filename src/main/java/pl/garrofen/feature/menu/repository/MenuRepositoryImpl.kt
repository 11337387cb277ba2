/*
 * Sends diet menu, dish selection, meal removal and loyalty point requests through MenuService.
 * Each method puts its ids into a relative path, resolves it with getEndpointUrl and runs the
 * service call inside defaultApiCall, passing the session manager and gson.
 */
package pl.garrofen.feature.menu.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.menu.network.service.MenuService

/**
 * sessionManager overrides a NetworkRepository member, so the base class sees this injected
 * instance.
 */
class MenuRepositoryImpl @Inject constructor(
    private val menuService: MenuService,
    override val sessionManager: SessionManager
) : NetworkRepository(), MenuRepository {

    /**
     * orderDietId goes into the path and day is sent as the date parameter; for example,
     * orderDietId 7 gives diets/dietetic-menu/order-diet/7.
     */
    override suspend fun getDietMenu(
        orderDietId: Long,
        day: String,
        orderDayId: Long
    ) = defaultApiCall(sessionManager, gson) {
        menuService.getDietMenu(
            url = getEndpointUrl("diets/dietetic-menu/order-diet/$orderDietId"),
            date = day,
            orderDayId = orderDayId
        )
    }

    override suspend fun selectDish(
        dishScheduleId: Long,
        orderDayMealId: Long
    ) = defaultApiCall(sessionManager, gson) {
        menuService.selectDish(
            url = getEndpointUrl("diets/select-dish/$dishScheduleId/order-day-meal/$orderDayMealId")
        )
    }

    override suspend fun unselectDish(
        dishScheduleId: Long,
        orderDayMealId: Long
    ) = defaultApiCall(sessionManager, gson) {
        menuService.selectDish(
            url = getEndpointUrl("diets/select-dish/$dishScheduleId/order-day-meal/$orderDayMealId")
        )
    }

    override suspend fun removeMeal(orderDayMealId: Long) = defaultApiCall(sessionManager, gson) {
        menuService.removeMeal(
            url = getEndpointUrl("diets/dietetic-menu/delete-order-day-meal/$orderDayMealId")
        )
    }

    /**
     * Uses the same orderDayMealId as removeMeal but a different path.
     */
    override suspend fun getLoyaltyPointsForMealRemove(orderDayMealId: Long) = defaultApiCall(sessionManager, gson) {
        menuService.getLoyaltyPointsForMealRemove(
            url = getEndpointUrl("diets/dietetic-menu/meal-removal-loyalty-points/$orderDayMealId")
        )
    }

}
