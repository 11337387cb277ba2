package pl.garrofen.feature.ratefood

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.ProgressWebView

/**
 * The main flavor keeps the category and dish name as the screen sets them and shows the dish
 * photo above them when there is one.
 */
class RateFoodFeatureMain(
    private val styleProvider: StyleProvider
) : RateFoodFeature {

    override fun setFlavorLayout(
        mealType: TextView,
        mealName: TextView,
        photo: String?,
        dietImageView: ImageView,
        imageContainer: View,
        context: Context
    ) {
        // A null or blank photo hides the whole image area rather than showing a placeholder.
        imageContainer.isVisible = !photo.isNullOrBlank()
        if (photo.isNullOrBlank()) return
        Glide.with(dietImageView)
            .load(photo)
            .placeholder(R.drawable.placeholder_news_list)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(context.resources.getDimension(R.dimen.image_corner_radius).toInt())
                )
            )
            .error(R.drawable.placeholder_news_list)
            .into(dietImageView)
    }

    override fun styleWebView(webView: ProgressWebView) {
        styleProvider.styleWebViewBackgroundColor(webView)
    }
}
