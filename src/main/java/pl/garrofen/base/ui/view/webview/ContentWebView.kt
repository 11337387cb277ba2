/*
 * A WebView that starts transparent and invisible, lets AnimatedWebViewClient fade it in after the
 * first page, and wraps HTML fragments in a full document with the app stylesheet. Every
 * constructor calls initialize. The page-loaded listener can be set at any time, because the
 * client calls a lambda that reads the field only when the page finishes.
 */
package pl.garrofen.base.ui.view.webview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView

class ContentWebView : WebView {

    private var onPageLoadedListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initialize()
    }

    private fun initialize() {
        setBackgroundColor(Color.TRANSPARENT)
        alpha = 0f
        webViewClient = AnimatedWebViewClient(context, this, { onPageLoadedListener?.invoke() })
        initSettings()
    }

    private fun initSettings() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    fun clearContent() {
        loadUrl("about:blank")
    }

    fun setContent(content: String) {
        // Relative URLs in the fragment or the style resolve against the app's font resources, and
        // the content goes into the body as raw markup.
        loadDataWithBaseURL(
            "file:///android_res/font/",
            "<!doctype html><html lang=\"pl\"><head><meta charset=\"utf-8\">${CSSProvider.details(context)}</head><body>$content</body></html>",
            "text/html",
            "UTF-8",
            null,
        )
    }

    /**
     * Builds the same document as setContent, but the body is centre-aligned.
     */
    fun setContentCenter(content: String) {
        loadDataWithBaseURL(
            "file:///android_res/font/",
            "<!doctype html><html lang=\"pl\"><head><meta charset=\"utf-8\">${CSSProvider.details(context)}</head><body align='center'>$content</body></html>",
            "text/html",
            "UTF-8",
            null,
        )
    }

    fun setOnPageLoadedListener(listener: () -> Unit) {
        onPageLoadedListener = listener
    }
}
