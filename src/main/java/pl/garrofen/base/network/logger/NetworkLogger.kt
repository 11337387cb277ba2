/*
 * Formats HTTP logging output for Timber. Any message containing password= is replaced by a fixed
 * marker line. Messages starting with { or [ are parsed and pretty-printed as JSON with nulls
 * kept, and all other messages are logged unchanged.
 */
package pl.garrofen.base.network.logger

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class NetworkLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (message.contains("password=")) {
            Timber.d("################### CREDENTIALS ###################")
        } else {
            if (!message.startsWith("{") && !message.startsWith("[")) {
                Timber.d(message)
            } else {
                try {
                    val prettyPrintJson = GsonBuilder()
                        .setPrettyPrinting()
                        .serializeNulls()
                        .create()
                        .toJson(JsonParser().parse(message))
                        .trimIndent()
                    Timber.d("JSON:\n$prettyPrintJson")
                } catch (m: Throwable) {
                    Timber.d(message)
                }
            }
        }
    }

}
