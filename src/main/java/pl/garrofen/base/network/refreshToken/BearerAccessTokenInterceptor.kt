/*
 * Attaches the stored access token to each request as a Bearer Authorization header. The token is
 * read on every call, and when it is null or blank the request passes through unchanged.
 */
package pl.garrofen.base.network.refreshToken

import okhttp3.Interceptor
import okhttp3.Response
import pl.garrofen.feature.sharedpreferences.AppPreferences

class BearerAccessTokenInterceptor(private val preferences: AppPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = preferences.accessToken
        return if (accessToken.isNullOrBlank()) {
            chain.proceed(chain.request())
        } else {
            chain.proceed(chain.request()
                .newBuilder()
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
            )
        }
    }
}
