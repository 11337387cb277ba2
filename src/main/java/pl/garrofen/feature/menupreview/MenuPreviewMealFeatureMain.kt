package pl.garrofen.feature.menupreview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.utils.CenteredImageSpan

class MenuPreviewMealFeatureMain : MenuPreviewMealFeature {

    override fun setMealName(context: Context, name: TextView, value: String, tags: List<Int>) {
        val nameSpanny = Spanny(value)
        tags.forEach { tag ->
            // Hot and cold icons keep their own height; every other tag is drawn at 22dp by 22dp.
            val iconHeight = if (tag == R.drawable.ic_eat_hot || tag == R.drawable.ic_eat_cold) null else 22.dp
            // The space separates consecutive tags; the span alone draws the icon.
            nameSpanny.append(" ")
            nameSpanny.append("", CenteredImageSpan(context, tag, customHeight = iconHeight, customWidth = 22.dp))
        }
        name.text = nameSpanny
    }

    /**
     * The main flavor shows no photo tags and no information button, whether or not there is a
     * photo.
     */
    override fun setPhotoTagsVisibility(tagView: TextView, photoAvailable: Boolean, informationButton: ImageView?) {
        tagView.visibility = View.GONE
        informationButton?.visibility = View.GONE
    }
}
