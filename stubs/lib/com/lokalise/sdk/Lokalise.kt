/*
 * Stand-in for the Lokalise SDK (com.lokalise.android:sdk, which no registry here serves). Lokalise hands an app the
 * newest translations of its project over the air; its service can't be had. The stand-in downloads them from the
 * translation source that the system property lokalise.api.url names on this machine (the backend stand-in serves
 * one), as a JSON object of string resource names and texts in the device's language, stores the last download in
 * the app's files (a later start has it at once) and holds it for LokaliseContextWrapper. Strings it has no text for
 * stay as bundled; without that setting, or when the download fails, all do.
 */
package com.lokalise.sdk

import android.content.Context
import android.util.Log
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import kotlin.concurrent.thread
import org.json.JSONObject

object Lokalise {

    private const val TAG = "Lokalise"

    private var projectId = ""

    private var locale: Locale = Locale.getDefault()

    private var stored: File? = null

    /** The downloaded texts by string resource name. */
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
        val file = File(context.filesDir, "lokalise-translations-${locale.language}.json").also { stored = it }
        translations = if (file.exists()) parse(file.readText()) else emptyMap()
    }

    /** The source holds released translations only. */
    @JvmStatic
    fun setPreRelease(preRelease: Boolean) = Unit

    /** Downloads the project's translations in the background; text looked up after it finishes shows them. */
    @JvmStatic
    fun updateTranslations() {
        val source = System.getProperty("lokalise.api.url") ?: run {
            Log.i(TAG, "No translation source set: the stored or bundled strings stay")
            return
        }
        val url = URL(source + "projects/" + URLEncoder.encode(projectId, "UTF-8") + "/translations?locale=" + locale.language)
        val file = stored
        thread(isDaemon = true, name = TAG) {
            try {
                val body = url.readText()
                translations = parse(body)
                file?.writeText(body)
            } catch (error: Exception) {
                Log.w(TAG, "Translations not updated: the stored or bundled strings stay", error)
            }
        }
    }

    private fun parse(body: String): Map<String, String> =
        JSONObject(body).let { json -> json.keys().asSequence().associateWith { json.getString(it) } }
}
