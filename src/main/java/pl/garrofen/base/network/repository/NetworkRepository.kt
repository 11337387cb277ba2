/*
 * Base for network repositories, supplying Rx Single transformers that turn Retrofit responses and
 * failures into ApiException subtypes, plus an endpoint URL builder. Subclasses chain them as in
 * the refresh repository: handleNetworkExceptions, then unpackResponseAndHandleErrors or
 * handleErrors, then handleSessionExpired. The injected gson decodes error bodies. sessionManager
 * must be overridden, because the base delegate throws when read unset.
 */
package pl.garrofen.base.network.repository

import com.google.gson.Gson
import io.reactivex.Single
import pl.garrofen.BuildConfig
import io.reactivex.SingleTransformer
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.exception.ErrorResponse
import pl.garrofen.base.network.repository.session.SessionManager
import retrofit2.Response
import java.io.IOException
import javax.inject.Inject
import kotlin.properties.Delegates

abstract class NetworkRepository {

    @Inject lateinit var gson: Gson

    open val sessionManager: SessionManager by Delegates.notNull()

    protected fun <T> unpackResponseAndHandleErrors(): SingleTransformer<Response<T>, T> {
        return SingleTransformer {
            it.flatMap { response ->
                when (response.isSuccessful) {
                    // 2xx responses emit the cast body, and other responses fail with the
                    // ApiException from mapError.
                    true -> Single.just(response.body() as T)
                    else -> Single.error(mapError(response))
                }
            }
        }
    }

    protected fun <T> handleErrors(): SingleTransformer<Response<T>, Response<T>> {
        return SingleTransformer { response ->
            response.flatMap { item ->
                when (item.isSuccessful) {
                    true -> Single.just(item)
                    else -> Single.error(mapError(item))
                }
            }
        }
    }

    protected fun <T> handleNetworkExceptions(): SingleTransformer<Response<T>, Response<T>> {
        return SingleTransformer { single ->
            single.onErrorResumeNext {
                // An IOException that is already an ApiException passes through. Other
                // IOExceptions become ServerNotReachableException, and any other throwable becomes
                // UnknownErrorException.
                val exceptionToEmit = when (it is IOException) {
                    true -> when (it is ApiException) {
                        true -> it
                        else -> ApiException.ServerNotReachableException(null, it)
                    }
                    else -> ApiException.UnknownErrorException(null, it)
                }

                Single.error(exceptionToEmit)
            }
        }
    }

    protected fun <T> handleSessionExpired(): SingleTransformer<T, T> {
        return SingleTransformer { single ->
            single.onErrorResumeNext {
                // The session manager sees every error, then the same error is re-emitted so
                // callers still receive it.
                sessionManager.resolveErrorAndForceUserOutIfSessionExpired(it)
                Single.error(it)
            }
        }
    }

    private fun mapError(response: Response<*>): ApiException {
        // Parses the error body as ErrorResponse. With no body the message is null and the
        // developer message becomes NO_DEVELOPER_MESSAGE.
        val error = response.errorBody()?.run {
            gson.fromJson(charStream(), ErrorResponse::class.java)
        }
        val errorCode = response.code().toString()
        val errorMessage = error?.message

        val defaultDeveloperMessage = "NO_DEVELOPER_MESSAGE"
        val errorDeveloperMessage = error?.developerMessage ?: defaultDeveloperMessage

        // The status is matched as a string; for example, 410 gives UnauthorizedException. For 500
        // the server message is dropped.
        return when (errorCode) {
            "404" -> ApiException.NotFoundException(errorCode, errorMessage, errorDeveloperMessage)
            "410" -> ApiException.UnauthorizedException(errorCode, errorMessage, errorDeveloperMessage)
            "412" -> ApiException.EmailExistsException(errorCode, errorMessage, errorDeveloperMessage)
            "500" -> ApiException.InternalServerException(errorCode, null, errorDeveloperMessage)
            else -> ApiException.DefaultException(errorCode, errorMessage, errorDeveloperMessage)
        }
    }

    protected fun getEndpointUrl(method: String): String {
        val baseUrl = sessionManager.appPreferences.dynamicEndpointUrl
        // A dynamic base URL gets a slash before the method, while the build-config base is joined
        // with no separator.
        return when (baseUrl != null) {
            true -> baseUrl + "/" + method
            else -> BuildConfig.API_BASE_URL + method
        }
    }
}
