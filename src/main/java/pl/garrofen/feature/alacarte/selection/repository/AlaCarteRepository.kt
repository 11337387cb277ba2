/*
 * Defines the data-access contract for à la carte selection, mirroring AlaCarteService's calls but
 * without URLs. Each method returns an ApiResult typed over the network model and an ApiException.
 * The out projection lets an implementation report any ApiException subtype.
 */
package pl.garrofen.feature.alacarte.selection.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteAdditions
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDeliveryAreaPrices
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteMeals
import pl.garrofen.feature.alacarte.selection.network.model.NetworkProductCategories
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter
import pl.garrofen.feature.chooseadiet.network.model.NetworkDeliveryList
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet

interface AlaCarteRepository {
    suspend fun getAlaCarteCategories(companyId: Long): ApiResult<NetworkProductCategories, out ApiException>

    /**
     * Takes deliveryAreaId as well as the nullable regionId, whereas the service's delivery-days
     * call accepts only a region query value.
     */
    suspend fun getAlaCarteDays(
        deliveryAreaId: Long,
        regionId: Long?,
    ): ApiResult<NetworkDeliveryList, out ApiException>

    suspend fun getAlaCarteDiet(): ApiResult<NetworkDiet, out ApiException>
    /**
     * Takes one AlaCarteFilter in place of the separate nullable flags that the service's meals
     * call expects.
     */
    suspend fun getAlaCarteMeals(
        companyId: Long,
        deliveryAreaId: Long,
        menuDate: String,
        categoryId: Long,
        filter: AlaCarteFilter,
    ): ApiResult<NetworkAlaCarteMeals, out ApiException>

    suspend fun getAlaCarteAdditions(
        companyId: Long,
        categoryId: Long,
        orderDay: String,
    ): ApiResult<NetworkAlaCarteAdditions, out ApiException>

    suspend fun getAlaCarteAreaPrices(
        deliveryAreaId: Long,
        dishScheduleIds: List<Long>,
    ): ApiResult<NetworkAlaCarteDeliveryAreaPrices, out ApiException>
}
