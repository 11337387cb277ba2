/*
 * Stand-in for the Lokalise SDK (com.lokalise.android:sdk, which no registry here serves). Lokalise
 * downloads translations from its remote service, which can't be had here: the app's bundled
 * strings are the only translations, so there is never anything to update.
 */
package com.lokalise.sdk

import android.content.Context
import android.util.Log
import java.util.Locale

object Lokalise {

    private const val TAG = "Lokalise"

    private var projectId: String? = null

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
    }

    @JvmStatic
    fun setPreRelease(preRelease: Boolean) = Unit

    /** No remote service here: the bundled strings stay as they are. */
    @JvmStatic
    fun updateTranslations() {
        Log.i(TAG, "No remote translations for project $projectId: the bundled strings are used")
    }
}
