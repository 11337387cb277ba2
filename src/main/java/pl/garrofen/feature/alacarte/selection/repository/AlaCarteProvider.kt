/*
 * Fetches à la carte categories, delivery days, dishes, additions and area prices through
 * AlaCarteRepository, and unwraps each ApiResult into a sealed result type of its own. Calls that
 * the repository scopes to a company receive the company id from app preferences. Success branches
 * drop the response wrapper. Errors keep their ApiException, so callers branch on the result type
 * instead of catching exceptions.
 */
package pl.garrofen.feature.alacarte.selection.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDeliveryDishPrice
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteMeals
import pl.garrofen.feature.alacarte.selection.network.model.NetworkProductCategory
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter
import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition
import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * The à la carte data of the signed-in company, as result types of the screens.
 */
class AlaCarteProvider @Inject constructor(
    private val appPreferences: AppPreferences,
    private val repository: AlaCarteRepository,
    private val deliveryListEntryMapper: DeliveryListEntryMapper,
) {

    /**
     * Read from preferences on every call rather than cached, so a company switch takes effect on
     * the next request.
     */
    private val companyId: Long
        get() = appPreferences.companyStorage.companyId

    /**
     * Only the content list of the categories response is passed on.
     */
    suspend fun getAlaCarteCategories(): CategoriesResult =
        when (val result = repository.getAlaCarteCategories(companyId)) {
            is ApiResult.Success -> CategoriesResult.Success(result.data.content)
            is ApiResult.Error -> CategoriesResult.Error(result.error)
        }

    /**
     * The days à la carte dishes can be delivered in the area, one delivery a day.
     */
    suspend fun getAlaCarteDays(deliveryAreaId: Long, regionId: Long?): AlaCarteDaysResult =
        when (val result = repository.getAlaCarteDays(deliveryAreaId, regionId)) {
            is ApiResult.Success -> AlaCarteDaysResult.Success(deliveryListEntryMapper.mapFromNetwork(result.data.deliveryList))
            is ApiResult.Error -> AlaCarteDaysResult.Error(result.error)
        }

    /**
     * Returns the whole response rather than just the meals, so the dish photo flag and the
     * ingredients-and-allergens policy also reach the caller. The filter is forwarded unchanged.
     */
    suspend fun getAlaCarteMeals(
        deliveryAreaId: Long,
        menuDate: String,
        categoryId: Long,
        filter: AlaCarteFilter,
    ): AlaCarteMealsResult =
        when (val result = repository.getAlaCarteMeals(companyId, deliveryAreaId, menuDate, categoryId, filter)) {
            is ApiResult.Success -> AlaCarteMealsResult.Success(result.data)
            is ApiResult.Error -> AlaCarteMealsResult.Error(result.error)
        }

    /**
     * Adds only the company id; categoryId and orderDay go to the repository unchanged, and the
     * response is stripped down to its addition list.
     */
    suspend fun getAlaCarteAdditions(categoryId: Long, orderDay: String): AlaCarteAdditionsResult =
        when (val result = repository.getAlaCarteAdditions(companyId, categoryId, orderDay)) {
            is ApiResult.Success -> AlaCarteAdditionsResult.Success(result.data.content)
            is ApiResult.Error -> AlaCarteAdditionsResult.Error(result.error)
        }

    /**
     * Passes no company id; the prices depend only on the area and the dish schedule ids, and an
     * empty id list is forwarded as it is.
     */
    suspend fun getAlaCarteAreaPrices(deliveryAreaId: Long, dishScheduleIds: List<Long>): AlaCarteAreaPricesResult =
        when (val result = repository.getAlaCarteAreaPrices(deliveryAreaId, dishScheduleIds)) {
            is ApiResult.Success -> AlaCarteAreaPricesResult.Success(result.data.dishPrices)
            is ApiResult.Error -> AlaCarteAreaPricesResult.Error(result.error)
        }

    /**
     * Each result type pairs a Success holding the unwrapped data with an Error holding the
     * ApiException, so a when over it is exhaustive with two branches.
     */
    sealed class CategoriesResult {
        data class Success(val data: List<NetworkProductCategory>) : CategoriesResult()
        data class Error(val exception: ApiException) : CategoriesResult()
    }

    sealed class AlaCarteDaysResult {
        data class Success(val data: List<DeliveryListEntry>) : AlaCarteDaysResult()
        data class Error(val exception: ApiException) : AlaCarteDaysResult()
    }

    sealed class AlaCarteMealsResult {
        data class Success(val data: NetworkAlaCarteMeals) : AlaCarteMealsResult()
        data class Error(val exception: ApiException) : AlaCarteMealsResult()
    }

    sealed class AlaCarteAdditionsResult {
        data class Success(val data: List<NetworkAddition>) : AlaCarteAdditionsResult()
        data class Error(val exception: ApiException) : AlaCarteAdditionsResult()
    }

    sealed class AlaCarteAreaPricesResult {
        data class Success(val data: List<NetworkAlaCarteDeliveryDishPrice>) : AlaCarteAreaPricesResult()
        data class Error(val exception: ApiException) : AlaCarteAreaPricesResult()
    }
}
