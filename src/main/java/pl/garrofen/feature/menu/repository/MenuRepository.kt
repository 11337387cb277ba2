/*
 * Defines the menu operations in terms of ids instead of URLs, and wraps each response in
 * ApiResult with an ApiException failure type.
 */
package pl.garrofen.feature.menu.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.menu.network.model.NetworkMealDish
import pl.garrofen.feature.menu.network.model.NetworkMenu
import pl.garrofen.feature.menu.network.model.NetworkRemoveMealResult

interface MenuRepository {

    /**
     * The caller passes orderDietId, which the service call has no parameter for, alongside the
     * day string and orderDayId.
     */
    suspend fun getDietMenu(
        orderDietId: Long,
        day: String,
        orderDayId: Long
    ): ApiResult<NetworkMenu, out ApiException>

    suspend fun getLoyaltyPointsForMealRemove(
        orderDayMealId: Long
    ): ApiResult<NetworkRemoveMealResult, out ApiException>

    suspend fun selectDish(
        dishScheduleId: Long,
        orderDayMealId: Long
    ): ApiResult<NetworkMealDish, out ApiException>

    suspend fun removeMeal(
        orderDayMealId: Long
    ): ApiResult<NetworkRemoveMealResult, out ApiException>

    /**
     * Takes the same ids and returns the same dish model as selectDish.
     */
    suspend fun unselectDish(
        dishScheduleId: Long,
        orderDayMealId: Long
    ): ApiResult<NetworkMealDish, out ApiException>
}
