/*
 * Renders each UiAdditionDescription as a list row with an optional image and HTML-like
 * description content. bind loads the image first, then passes the description to the row's web
 * view. The image container is shown only when the item has an image URL.
 */
package pl.garrofen.base.ui.adapter.delegates.additiondescription

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pl.garrofen.R
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.databinding.ItemAdditionDescriptionBinding

class AdditionDescriptionDelegate :
    TypeBoundAdapterDelegate<UiAdditionDescription, AdditionDescriptionDelegate.AdditionDescriptionViewHolder>(
        type = UiAdditionDescription::class,
        viewHolderFactory = { layoutInflater, viewGroup ->
            AdditionDescriptionViewHolder(
                binding = ItemAdditionDescriptionBinding.inflate(layoutInflater, viewGroup, false),
            )
        }
    ) {

    override fun bind(item: UiAdditionDescription, holder: AdditionDescriptionViewHolder) {
        val binding = holder.binding
        loadImage(binding, item)

        binding.webView.setContent(item.description)
    }

    private fun loadImage(binding: ItemAdditionDescriptionBinding, item: UiAdditionDescription) {
        // The same placeholder drawable is shown while loading and after a failed load.
        if (item.imageUrl != null) {
            binding.imageContainer.visibility = View.VISIBLE

            Glide.with(binding.image)
                .load(item.imageUrl)
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .into(binding.image)
        } else {
            // Clearing cancels any pending load on a recycled view, so a previous item's image
            // cannot appear later in this row.
            Glide.with(binding.image).clear(binding.image)
            binding.imageContainer.visibility = View.GONE
        }
    }


    class AdditionDescriptionViewHolder(
        val binding: ItemAdditionDescriptionBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
