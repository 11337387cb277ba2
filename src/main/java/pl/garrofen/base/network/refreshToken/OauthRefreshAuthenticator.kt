/*
 * Answers OkHttp authentication challenges by refreshing the OAuth tokens and retrying the request
 * with the new access token. One lock serialises every check and refresh. A thread that finds the
 * saved token changed while it waited reuses that token, and a request that already has a prior
 * response gets no retry. The refresh runs on an Rx io thread while the calling thread blocks on a
 * future. The new tokens and expiry are saved before the retried request is built.
 */
package pl.garrofen.base.network.refreshToken

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Lazy
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import pl.garrofen.feature.sharedpreferences.AppPreferences
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class OauthRefreshAuthenticator(
    private val prefs: AppPreferences,
    private val refreshTokenRepository: Lazy<RefreshTokenRepository>,
    private val firebaseCrashlytics: FirebaseCrashlytics
) : Authenticator {

    class OauthRefreshException : IOException {
        constructor(): super()
        constructor(cause: Throwable): super(cause)
    }

    private val lock: Lock = ReentrantLock()

    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.d("Authenticator: Detected authentication error ${response.code} on ${response.request.url}")
        // Read before taking the lock so it can be compared afterwards, which shows whether
        // another thread refreshed the token meanwhile.
        val accessToken = prefs.accessToken
        // only one thread at a time may inspect or refresh the tokens

        lock.lock()
        val newAccessToken = prefs.accessToken
        val refreshToken = prefs.refreshToken
        val expirationDateInMillis = prefs.accessTokenExpirationTime

        // Missing credentials are reported to Crashlytics, and returning null ends the retry.
        // Every early return must unlock first.
        if (newAccessToken == null || refreshToken == null || expirationDateInMillis == null) {
            firebaseCrashlytics.recordException(OauthRefreshException())
            Timber.d("Authenticator: AccessToken, RefreshToken or Expiration Date is null")
            lock.unlock()
            return null
        }

        if (newAccessToken != accessToken) {
            // The saved token changed while waiting for the lock, so another request
            // has already refreshed it - retry with the currently saved token
            lock.unlock()
            return rewriteRequest(response.request, newAccessToken)
        }

        if (getResponseCount(response) > 1) {
            // giving up token refresh if this request was already retried
            lock.unlock()
            return null
        }

        Timber.d("Authenticator: Attempting to fetch a new token...")

        // we need to block current thread, because authentication method need to return request
        val resultFuture = CompletableFuture<Request?>()

        // expiresIn is added to the current time in milliseconds. On error the future is completed
        // with null so the wait below still ends.
        refreshTokenRepository.get()
            .refreshToken(refreshToken)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    prefs.accessToken = it.accessToken
                    prefs.refreshToken = it.refreshToken
                    prefs.accessTokenExpirationTime = System.currentTimeMillis() + it.expiresIn

                    resultFuture.complete(rewriteRequest(response.request, it.accessToken))
                },
                onError = {
                    firebaseCrashlytics.recordException(OauthRefreshException(it))
                    Timber.w("Authenticator: Failed to retrieve new token, unable to re-authenticate!")
                    resultFuture.complete(null)
                }
            )

        // get() blocks until one of the callbacks completes the future, and finally releases the
        // lock even if the wait throws.
        val result = try {
            resultFuture.get()
        } finally {
            lock.unlock()
        }
        return result
    }

    private fun rewriteRequest(staleRequest: Request?, authToken: String): Request? {
        return staleRequest
            ?.newBuilder()
            ?.header("Authorization", "Bearer $authToken")
            ?.build()
    }

    /**
     * Counts this response plus every priorResponse link. For example, a first 401 gives 1, and a
     * 401 on an already retried request gives 2.
     */
    private fun getResponseCount(responseCount: Response?): Int {
        return generateSequence(responseCount) {
            it.priorResponse
        }.count()
    }
}
