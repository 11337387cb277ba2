package pl.garrofen.feature.menupreview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

/**
 * How a dish of the menu preview is shown: its name with tag icons and the photo tags.
 */
interface MenuPreviewMealFeature {
    /**
     * tags are drawable ids of the dish's tags, shown after the name in this order.
     */
    fun setMealName(context: Context, name: TextView, value: String, tags: List<Int>)

    fun setPhotoTagsVisibility(tagView: TextView, photoAvailable: Boolean, informationButton: ImageView?)
}
