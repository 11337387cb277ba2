/*
 * Adds a language code to each outgoing request as a langCode query parameter and as an
 * Accept-Language header. The code comes from a LangCode annotation on the called Retrofit method,
 * or else from the system locale's language.
 */
package pl.garrofen.base.network.interceptor

import android.content.res.Resources
import okhttp3.Interceptor
import okhttp3.Response
import pl.garrofen.base.network.di.LangCode
import retrofit2.Invocation

class LanguageCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val url = request.url
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()

        // Falls back to the system locale when the request has no Retrofit Invocation tag or the
        // method has no annotation.
        val langCode = method?.getAnnotation(LangCode::class.java)?.value ?: Resources.getSystem().configuration.locale.language

        val newUrl = url.newBuilder()
            .addQueryParameter("langCode", langCode)
            .build()

        val newRequest = request.newBuilder()
            .addHeader("Accept-Language", langCode)
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }
}
