package pl.garrofen.utils

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.style.resolveBackgroundAndSetColor
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Info boxes of the main flavor: a light tint of the company colour behind the text.
 */
class WebViewHelperFeatureMain(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences
) : WebViewHelperFeature {

    /**
     * A shaped background keeps its shape and gets the tint; a view without one gets a plain tint.
     */
    override fun setBottomInfoBackground(view: View) {
        if (view.background == null) {
            view.setBackgroundColor(styleProvider.disclaimerColor)
        } else {
            resolveBackgroundAndSetColor(view, styleProvider.disclaimerColor)
        }
    }

    /**
     * Shows the company's note on changing delivery addresses; without one the box is hidden.
     */
    override fun handleDeliveryReminderInfo(textView: TextView) {
        val info = appPreferences.companyStorage.companyInfo.infoDeliveryAddress
        textView.isVisible = !info.isNullOrBlank()
        textView.text = HtmlCompat.fromHtml(info.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
