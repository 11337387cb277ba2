package pl.garrofen.base.ui.view.webview

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Tells how a document link is shown: as a PDF, or as a web page.
 */
object UrlHelper {

    /**
     * True for a link to a PDF file, false for any other web page, null when url is no http(s)
     * address, so there is nothing to open.
     */
    fun getUrlInfo(url: String?): Boolean? =
        url?.trim()?.toHttpUrlOrNull()?.encodedPath?.endsWith(".pdf", ignoreCase = true)
}
