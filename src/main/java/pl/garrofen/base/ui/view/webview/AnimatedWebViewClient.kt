/*
 * Fades a view in when its WebView finishes its first page, and sends every link the page tries to
 * open to other apps instead of the WebView. Page start hides the view and page finish animates it
 * back to full opacity. Page finish then sets isLoaded, so later loads neither hide nor animate
 * the view and the listener fires once. Both shouldOverrideUrlLoading overloads feed
 * overrideLoading, which picks an intent by URL scheme.
 */
package pl.garrofen.base.ui.view.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.animation.AccelerateInterpolator
import java.lang.ref.WeakReference

class AnimatedWebViewClient(
    context: Context,
    view: View,
    private val onPageLoadedListener: (() -> Unit)?,
) : WebViewClient() {

    /**
     * Set after the first finished page and never reset here, so only the first load is animated.
     */
    private var isLoaded = false

    /**
     * Held weakly so the client does not keep the context or view alive; once either is collected,
     * the actions that need it are skipped.
     */
    private val mContextRef: WeakReference<Context?> = WeakReference(context)
    private val mViewRef: WeakReference<View?> = WeakReference(view)

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (isLoaded.not()) {
            mViewRef.get()?.alpha = 0f
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        if (isLoaded.not()) {
            // The start action resets alpha to 0, then alpha rises to 1 over 500 ms, slowly at
            // first.
            mViewRef.get()?.apply {
                animate()
                    ?.withStartAction { this.alpha = 0f }
                    ?.alpha(1f)
                    ?.setDuration(500)
                    ?.setInterpolator(AccelerateInterpolator())
                    ?.start()
            }
            isLoaded = true
            onPageLoadedListener?.invoke()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return overrideLoading(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return overrideLoading(url)
    }

    private fun overrideLoading(url: String): Boolean {
        val context = mContextRef.get()

        // Every branch returns true, so the WebView itself never navigates: http and https open in
        // an external viewer and unknown schemes are dropped.
        return when {

            url.startsWith("mailto:") -> {
                startMailActivity(url, context)
                return true
            }

            url.startsWith("tel:") -> {
                startPhoneActivity(url, context)
                return true
            }

            url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:") -> {
                startSMSActivity(url, context)
                return true
            }

            url.startsWith("https://") || url.startsWith("http://") -> {
                startViewActivity(url, context)
                return true
            }

            else -> true
        }
    }

    private fun startViewActivity(url: String, context: Context?) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            context?.startActivity(this)
        }
    }

    private fun startSMSActivity(url: String, activity: Context?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity?.startActivity(intent)
    }

    private fun startPhoneActivity(url: String, activity: Context?) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        activity?.startActivity(intent)
    }

    private fun startMailActivity(url: String, activity: Context?) {
        // MailTo.parse splits the mailto URL into to, subject, body and cc values, and any of them
        // may be null.
        val email = MailTo.parse(url)
        activity?.let {
            it.startActivity(
                newEmailIntent(
                    email.to,
                    email.subject,
                    email.body,
                    email.cc
                )
            )
        }
    }

    private fun newEmailIntent(address: String?, subject: String?, body: String?, cc: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // A missing cc puts a null extra rather than an empty array.
        intent.putExtra(Intent.EXTRA_CC, cc?.let { arrayOf(it) })
        // Marks the content as an email message, so the send chooser offers mail apps.
        intent.type = "message/rfc822"
        return intent
    }
}
