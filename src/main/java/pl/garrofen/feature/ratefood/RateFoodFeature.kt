package pl.garrofen.feature.ratefood

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.garrofen.base.ui.view.webview.ProgressWebView

/**
 * The rating screen's flavor parts: how the rated dish is presented and how the disclaimer looks.
 */
interface RateFoodFeature {
    fun setFlavorLayout(
        mealType: TextView,
        mealName: TextView,
        photo: String?,
        dietImageView: ImageView,
        imageContainer: View,
        context: Context
    )

    fun styleWebView(webView: ProgressWebView)
}
