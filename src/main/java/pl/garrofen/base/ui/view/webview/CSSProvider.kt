/*
 * Builds an inline style block from the htmlStyle.css asset, filling its colour placeholders with
 * the app's link and text colours.
 */
package pl.garrofen.base.ui.view.webview

import android.content.Context
import androidx.core.content.ContextCompat
import pl.garrofen.R

object CSSProvider {

    fun details(context: Context): String {
        // The mask drops alpha and padStart keeps six digits, so 0xFF0000FF becomes ff, then
        // #0000ff.
        val linkColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.appMainColor) and 0x00ffffff).padStart(6, '0')
        val textColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.defaultText) and 0x00ffffff).padStart(6, '0')
        // Read from assets again on every call.
        val cssDataTemplate = loadAssetTextAsString(context, "htmlStyle.css")
        val cssData = cssDataTemplate.replace("\${linkcolor}", linkColor)
            .replace("\${textcolor}", textColor)
        return "<style type=\"text/css\">$cssData</style>"
    }

    private fun loadAssetTextAsString(context: Context, filePath: String): String = context.assets.open(filePath).bufferedReader().use { it.readText() }
}
