/*
 * Combines a ContentWebView, a progress bar and a close button from one layout. Each load call
 * shows the progress bar before handing the work to the web view. The bar is hidden by the web
 * view's page-loaded callback or by stopLoading. The close button forwards clicks to
 * onCloseActionClick.
 */
package pl.garrofen.base.ui.view.webview

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider

class ProgressWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private lateinit var webView: ContentWebView
    private lateinit var progress: ProgressBar
    private lateinit var close: ImageView

    var onCloseActionClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_progress_web_view, this)
        // Must run before anything below touches the lateinit views, and a missing id throws at
        // the !!.
        bindViews(this)
        // The web view reports loading only for its first finished page, so later loads rely on
        // stopLoading to hide the bar.
        webView.setOnPageLoadedListener {
            progress.visibility = View.GONE
        }
        styleClose()
        close.setOnClickListener { onCloseActionClick?.invoke() }
    }

    fun styleProgress(styleProvider: StyleProvider) {
        styleProvider.styleProgressBar(progress)
    }

    fun bindViews(view: View) {
        webView = view.findViewById(R.id.internal_webview)!!
        progress = view.findViewById(R.id.internal_progress)!!
        close = view.findViewById(R.id.close)!!
    }

    fun loadUrl(url: String) {
        startLoading()
        webView.loadUrl(url)
    }

    fun setContent(content: String) {
        startLoading()
        webView.setContent(content)
    }

    fun setContentCenter(content: String) {
        startLoading()
        webView.setContentCenter(content)
    }

    fun clearContent() {
        webView.clearContent()
    }

    fun stopLoading() {
        progress.visibility = View.GONE
    }

    fun startLoading() {
        progress.visibility = View.VISIBLE
    }

    fun setCloseVisibility(isVisible: Boolean) {
        close.isVisible = isVisible
    }

    fun styleProgressBar(styleProvider: StyleProvider) {
        styleProvider.styleProgressBar(progress)
    }

    private fun styleClose() {
        val icon: Drawable = close.drawable
        val color = resources.getColor(R.color.defaultText)
        // mutate gives this view its own drawable state, so the tint does not change other users
        // of the same drawable.
        val wrappedIcon = icon.mutate()
        wrappedIcon.setTint(color)
        wrappedIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        close.setImageDrawable(wrappedIcon)
    }
}
