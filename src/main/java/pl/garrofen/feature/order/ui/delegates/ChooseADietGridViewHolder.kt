/*
 * Binds one diet into a grid tile. The tile shows the name followed by an info icon, an optional
 * price and a square image. The select container and the image both send the diet's fields to
 * onDietClicked, while the details area sends the whole item to onDietDetailsClicked. Style colors
 * are read from styleProvider on every bind, so a recycled tile takes on the current style.
 */
package pl.garrofen.feature.order.ui.delegates

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietDescriptionGridItemBinding
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.common.image.Image
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.utils.CenteredImageSpan

internal class ChooseADietGridViewHolder(
    private val binding: ItemDietDescriptionGridItemBinding,
    private val styleProvider: StyleProvider,
    private val onDietClicked: (Long, String, Image?, String, String) -> Unit,
    private val onDietDetailsClicked: (UiChooseADiet) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiChooseADiet) {
        binding.apply {
            styleProvider.styleBackgroundTint(selectContainer)
            // The button text color comes from a fixed color resource, not from styleProvider.
            selectText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.buttonTextColor))
            // Diet name followed by an info icon tinted with the main color
            name.text = Spanny(item.name)
                .append(root.context.getString(R.string.whiteSpace))
                .append(
                    "",
                    CenteredImageSpan(
                        root.context,
                        R.drawable.ic_info,
                        mainColor = styleProvider.mainColor
                    )
                )
            // Both branches set visibility because holders are recycled; without the GONE branch,
            // a tile for a diet with no price would keep the previous diet's price.
            if (item.price.isNotEmpty()) {
                price.visibility = View.VISIBLE
                price.text = item.price
                styleProvider.styleTextViewWithMainColor(binding.price)
            } else {
                price.visibility = View.GONE
            }
            // lastOrNull picks the last listed square size. A missing image or an empty size list
            // passes null to the mapper, and the elvis operator replaces a null result so load
            // never receives null.
            Glide.with(binding.image)
                .load(
                    ImageManager.mapSquareImageURL(
                        item.image?.squareImage,
                        item.image?.squareSizes?.lastOrNull()
                    ) ?: ""
                )
                .placeholder(R.drawable.placeholder_news_list)
                .fitCenter()
                .error(R.drawable.placeholder_news_list)
                .into(image)
            // Listeners are replaced on every bind so that each lambda captures the current item
            // rather than one left over from a recycled tile.
            selectContainer.setOnClickListener { onDietClicked(item.dietId, item.name, item.image, item.description, item.menuType) }
            detailsClickArea.setOnClickListener { onDietDetailsClicked(item) }
            // Tapping the image does the same as the select button; only detailsClickArea opens
            // the details.
            imageContainer.setOnClickListener {
                onDietClicked(item.dietId, item.name, item.image, item.description, item.menuType)
            }
        }
    }
}
