/*
 * Outcome of suspendLogin: a Success singleton or an Error carrying the ApiException.
 */
package pl.garrofen.feature.login.ui

import pl.garrofen.base.network.repository.exception.ApiException

sealed class LoginResult {
    data object Success : LoginResult()
    data class Error(val exception: ApiException) : LoginResult()
}
