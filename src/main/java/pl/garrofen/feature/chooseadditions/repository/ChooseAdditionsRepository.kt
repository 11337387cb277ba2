/*
 * Fetches the addition categories and the additions of one category. Each suspend call returns an
 * ApiResult that carries either the page or an ApiException.
 */
package pl.garrofen.feature.chooseadditions.repository

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditionCategories
import pl.garrofen.feature.chooseadditions.network.model.NetworkAdditions

interface ChooseAdditionsRepository {

    suspend fun getAdditionsCategoriesList(): ApiResult<NetworkAdditionCategories, ApiException>

    suspend fun getAdditionsByCategory(categoryId: Long): ApiResult<NetworkAdditions, ApiException>
}
