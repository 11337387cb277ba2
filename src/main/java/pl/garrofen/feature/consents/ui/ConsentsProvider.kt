/*
 * Sends the user's consent choices to the backend by mapping UiConsents to a network request and
 * passing it to ConsentsRepository. The repository's ApiResult is then turned into
 * SendConsentsResult, so callers see only Success or Error.
 */
package pl.garrofen.feature.consents.ui

import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.consents.network.model.NetworkConsentsResponse
import pl.garrofen.feature.consents.repository.ConsentsRepository
import pl.garrofen.feature.consents.ui.mapper.ConsentsNetworkMapper
import pl.garrofen.feature.consents.ui.model.UiConsents

class ConsentsProvider @Inject constructor(
    private val consentsRepository: ConsentsRepository,
) {

    /**
     * The mapper is built here rather than injected, so every provider holds its own instance.
     */
    private val consentsNetworkMapper = ConsentsNetworkMapper()

    suspend fun sendConsents(uiConsents: UiConsents): SendConsentsResult {
        val request = consentsNetworkMapper.mapToNetwork(uiConsents)

        // Both ApiResult branches are mapped one to one, so the when is exhaustive without an
        // else.
        return when (val result = consentsRepository.sendConsents(request)) {
            is ApiResult.Error -> SendConsentsResult.Error(result.error)
            is ApiResult.Success -> SendConsentsResult.Success(result.data)
        }
    }

    sealed class SendConsentsResult {

        data class Success(
            val data: NetworkConsentsResponse,
        ) : SendConsentsResult()

        data class Error(
            val exception: ApiException,
        ) : SendConsentsResult()
    }
}
