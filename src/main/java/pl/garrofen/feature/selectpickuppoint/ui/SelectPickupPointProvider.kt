/*
 * Fetches the pickup points for the company id stored in AppPreferences through
 * DeliveryAddressRepository. It turns the ApiResult into its own PickupPointsResult: success data
 * is mapped with PickupPointsResponseMapper, and the ApiException is passed on unchanged.
 */
package pl.garrofen.feature.selectpickuppoint.ui

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository
import pl.garrofen.feature.selectpickuppoint.network.mapper.PickupPointsResponseMapper
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * The pickup points of the stored company, for the screens that list, map or pick them.
 */
class SelectPickupPointProvider @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val pickupPointsResponseMapper: PickupPointsResponseMapper,
    private val appPreferences: AppPreferences,
) {

    /**
     * Callers switch over exactly these two cases, and neither case carries partial data.
     */
    sealed class PickupPointsResult {
        data class Success(val uiPickupPointsList: List<UiPickupPoint>) : PickupPointsResult()
        data class Error(val exception: ApiException) : PickupPointsResult()
    }

    /**
     * The company id is read on each call, not at construction, so it follows the stored company.
     */
    suspend fun getPickupPoints(): PickupPointsResult =
        when (val result = deliveryAddressRepository.getPickupPoints(appPreferences.companyStorage.companyId)) {
            is ApiResult.Success -> PickupPointsResult.Success(pickupPointsResponseMapper.mapFromNetwork(result.data))
            is ApiResult.Error -> PickupPointsResult.Error(result.error)
        }
}
