/*
 * Sealed set of API failures, one subclass per failure kind. Each carries the server's code and
 * messages, and the IOException base takes the first non-null of developer message, printable
 * message and code as its message. For example, code "404" with both messages null gives the
 * message "404".
 */
package pl.garrofen.base.network.repository.exception

import java.io.IOException

/**
 * A failed API call. It is an IOException so that interceptors may throw it through OkHttp.
 * printableMessage is the server's message for the user, if it sent one.
 */
sealed class ApiException(
    val code: String?,
    val printableMessage: String?,
    val developerMessage: String?,
    cause: Throwable? = null
) : IOException(developerMessage ?: printableMessage ?: code, cause) {

    /**
     * developerMessage defaults to null, so callers that have only a code and a user message may
     * leave it out.
     */
    class NotFoundException(code: String?, message: String?, developerMessage: String? = null) :
        ApiException(code, message, developerMessage)

    class UnauthorizedException(code: String?, message: String?, developerMessage: String?) :
        ApiException(code, message, developerMessage)

    class EmailExistsException(code: String?, message: String?, developerMessage: String?) :
        ApiException(code, message, developerMessage)

    class InternalServerException(code: String?, message: String?, developerMessage: String?) :
        ApiException(code, message, developerMessage)

    class DefaultException(code: String?, message: String?, developerMessage: String?) :
        ApiException(code, message, developerMessage)

    class WrongCredentialsException(code: String?, message: String?, developerMessage: String?) :
        ApiException(code, message, developerMessage)

    /**
     * Carries no server messages, only the code and the underlying cause, so its message is the
     * code or null.
     */
    class ServerNotReachableException(code: String?, cause: Throwable?) :
        ApiException(code, null, null, cause)

    class UnknownErrorException(code: String?, cause: Throwable?) :
        ApiException(code, null, null, cause)

    /**
     * Every field is null, so its message is null. ConnectivityInterceptor throws it before any
     * request is sent.
     */
    class NoConnectivityException : ApiException(null, null, null)
}
