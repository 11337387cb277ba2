/*
 * Stand-in for the Lokalise SDK (com.lokalise.android:sdk, which no registry here serves). Lokalise hands an app the
 * newest translations of its project over the air. Its remote service can't be had: the stand-in downloads them from
 * the translation source that the system property lokalise.api.url names on this machine (the backend stand-in
 * serves one), as a JSON object of string resource names and texts for the device's language, and holds them for
 * LokaliseContextWrapper. Without that setting, or when the download fails, the bundled strings stay.
 */
package com.lokalise.sdk

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import kotlin.concurrent.thread
import org.json.JSONObject

object Lokalise {

    private const val TAG = "Lokalise"

    private var projectId: String? = null

    private var locale: Locale = Locale.getDefault()

    /** The downloaded texts by string resource name (none until a download has succeeded). */
    @Volatile
    internal var translations: Map<String, String> = emptyMap()
        private set

    @JvmStatic
    fun init(
        context: Context,
        sdkToken: String,
        projectId: String,
        fallbackStrategy: LokaliseFallbackStrategy,
        preferredLocales: List<Locale>,
        excludedLocales: List<Locale>,
    ) {
        this.projectId = projectId
        locale = preferredLocales.firstOrNull() ?: context.resources.configuration.locales[0]
    }

    /** The source holds released translations only. */
    @JvmStatic
    fun setPreRelease(preRelease: Boolean) = Unit

    /** Downloads the project's translations in the background; screens created after it finishes show them. */
    @JvmStatic
    fun updateTranslations() {
        val source = System.getProperty("lokalise.api.url") ?: run {
            Log.i(TAG, "No translation source set: the bundled strings are used")
            return
        }
        val url = URL(source + "projects/" + URLEncoder.encode(projectId, "UTF-8") +
            "/translations?locale=" + locale.language)
        thread(isDaemon = true, name = TAG) {
            try {
                val connection = url.openConnection() as HttpURLConnection
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(body)
                translations = json.keys().asSequence().associateWith { json.getString(it) }
            } catch (error: Exception) {
                Log.w(TAG, "Translations not updated: the bundled strings stay", error)
            }
        }
    }
}
