/*
 * The call SelectDeliveryMealsProvider makes for one day's menu. Its result is an ApiResult that
 * carries either the parsed menu or an ApiException.
 */
package pl.garrofen.feature.selectdeliverymeals.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkDeliveryMeals

interface SelectDeliveryMealsRepository {

    suspend fun getDietMenu(
        companyId: Long,
        dietId: Long,
        dietVariantId: Long,
        dietVariantCaloriesId: Long,
        date: String,
    ): ApiResult<NetworkDeliveryMeals, ApiException>
}
