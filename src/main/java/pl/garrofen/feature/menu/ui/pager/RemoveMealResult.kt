/*
 * Two-case result: success carrying optional loyalty points, or failure carrying an ApiException.
 */
package pl.garrofen.feature.menu.ui.pager

import pl.garrofen.base.network.repository.exception.ApiException

sealed class RemoveMealResult {
    data class Success(val loyaltyPoints: Int?) : RemoveMealResult()
    data class Error(val exception: ApiException) : RemoveMealResult()
}
