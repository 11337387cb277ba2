/*
 * Stand-in for the Lokalise SDK (com.lokalise.android:sdk, which no registry here serves): the context an Activity
 * wraps its base in, whose resources answer a string lookup in code (getString, getText) with the translation that
 * Lokalise downloaded for that string's name, and with the bundled string where it has none.
 */
package com.lokalise.sdk

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

class LokaliseContextWrapper private constructor(base: Context) : ContextWrapper(base) {

    private val translatedResources: Resources by lazy { TranslatedResources(base.resources) }

    override fun getResources(): Resources = translatedResources

    // A configuration context (as AppCompat makes for night mode) keeps the translations.
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context =
        wrap(super.createConfigurationContext(overrideConfiguration))

    @Suppress("DEPRECATION")
    private class TranslatedResources(private val bundled: Resources) :
        Resources(bundled.assets, bundled.displayMetrics, bundled.configuration) {

        override fun getText(id: Int): CharSequence = translation(id) ?: bundled.getText(id)

        override fun getText(id: Int, def: CharSequence?): CharSequence? = translation(id) ?: bundled.getText(id, def)

        private fun translation(id: Int): String? = Lokalise.translations[runCatching { bundled.getResourceEntryName(id) }.getOrNull()]
    }

    companion object {
        @JvmStatic
        fun wrap(newBase: Context): Context = LokaliseContextWrapper(newBase)
    }
}
