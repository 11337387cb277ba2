package pl.garrofen.data.api

import com.google.gson.Gson
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.exception.ErrorResponse
import pl.garrofen.base.network.repository.session.SessionManager
import retrofit2.HttpException

/**
 * The outcome of one suspending API call: its [Success.data], or the [Error.error] it failed with.
 */
sealed class ApiResult<out T, out E> {
    data class Success<out T>(val data: T) : ApiResult<T, Nothing>()

    data class Error<out E>(val error: E) : ApiResult<Nothing, E>()
}

/**
 * Runs [call] and turns every failure into an [ApiException], the same way the Rx repositories do:
 * an HTTP error by its status code and the server's error body, an [ApiException] thrown by an
 * interceptor as it is, another IOException as an unreachable server, anything else as unknown.
 * An expired session signs the user out before the error is returned.
 */
suspend fun <T> defaultApiCall(
    sessionManager: SessionManager,
    gson: Gson,
    call: suspend () -> T
): ApiResult<T, ApiException> = try {
    ApiResult.Success(call())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (throwable: Throwable) {
    val error = when (throwable) {
        is HttpException -> throwable.toApiException(gson)
        is ApiException -> throwable
        is IOException -> ApiException.ServerNotReachableException(null, throwable)
        else -> ApiException.UnknownErrorException(null, throwable)
    }
    sessionManager.resolveErrorAndForceUserOutIfSessionExpired(error)
    ApiResult.Error(error)
}

private fun HttpException.toApiException(gson: Gson): ApiException {
    val errorBody = response()?.errorBody()?.let { gson.fromJson(it.charStream(), ErrorResponse::class.java) }
    val errorCode = code().toString()
    val developerMessage = errorBody?.developerMessage ?: "NO_DEVELOPER_MESSAGE"
    return when (errorCode) {
        "404" -> ApiException.NotFoundException(errorCode, errorBody?.message, developerMessage)
        "410" -> ApiException.UnauthorizedException(errorCode, errorBody?.message, developerMessage)
        "412" -> ApiException.EmailExistsException(errorCode, errorBody?.message, developerMessage)
        "500" -> ApiException.InternalServerException(errorCode, null, developerMessage)
        else -> ApiException.DefaultException(errorCode, errorBody?.message, developerMessage)
    }
}
