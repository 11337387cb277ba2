/*
 * Stand-in for the Lokalise SDK (com.lokalise.android:sdk, which no registry here serves): the context an Activity
 * wraps its base in. Its resources answer a text lookup by id (getString, getText) with the translation Lokalise
 * downloaded for that string's name, and with the bundled string where it has none; its layout inflater gives the
 * text views that layouts inflate the translation of the string their android:text or android:hint names.
 */
package com.lokalise.sdk

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.android.internal.policy.PhoneLayoutInflater

class LokaliseContextWrapper private constructor(base: Context) : ContextWrapper(base) {

    private val translatedResources: Resources by lazy { TranslatedResources(base.resources) }

    private val inflater: LayoutInflater by lazy { TranslatingInflater(LayoutInflater.from(base), this) }

    override fun getResources(): Resources = translatedResources

    override fun getSystemService(name: String): Any? =
        if (name == LAYOUT_INFLATER_SERVICE) inflater else super.getSystemService(name)

    // A configuration context (as AppCompat makes for night mode) keeps the translations.
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context =
        wrap(super.createConfigurationContext(overrideConfiguration))

    /**
     * The base's resources: made with the base's class loader and handed the base's implementation, so drawables,
     * themes and configuration are the base's own. Resources' public constructor would make a second implementation
     * on the system class loader, which loads framework drawables named by class (the progress bar's
     * AnimationScaleListDrawable) outside Robolectric's sandbox, so they fail to inflate.
     */
    private class TranslatedResources(bundled: Resources) : Resources(bundled.classLoader) {
        init {
            impl = bundled.impl
        }

        override fun getText(id: Int): CharSequence = translation(this, id) ?: super.getText(id)

        override fun getText(id: Int, def: CharSequence?): CharSequence? = translation(this, id) ?: super.getText(id, def)
    }

    /** The platform's inflater whose factories (AppCompat's, the fragments') hand their text views on translated. */
    private class TranslatingInflater(original: LayoutInflater, context: Context) : PhoneLayoutInflater(original, context) {
        override fun cloneInContext(newContext: Context): LayoutInflater = TranslatingInflater(this, newContext)

        override fun setFactory2(factory: Factory2) = super.setFactory2(object : Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                factory.onCreateView(parent, name, context, attrs)?.also { view ->
                    if (view !is TextView) return@also
                    translation(view.resources, attrs.getAttributeResourceValue(ANDROID, "text", 0))?.let { view.text = it }
                    translation(view.resources, attrs.getAttributeResourceValue(ANDROID, "hint", 0))?.let { view.hint = it }
                }

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, context, attrs)
        })
    }

    companion object {
        private const val ANDROID = "http://schemas.android.com/apk/res/android"

        @JvmStatic
        fun wrap(newBase: Context): Context = LokaliseContextWrapper(newBase)

        /** The downloaded text of the string [id] names, if any. */
        private fun translation(resources: Resources, id: Int): String? =
            if (id == 0 || Lokalise.translations.isEmpty()) null
            else Lokalise.translations[runCatching { resources.getResourceEntryName(id) }.getOrNull()]
    }
}
