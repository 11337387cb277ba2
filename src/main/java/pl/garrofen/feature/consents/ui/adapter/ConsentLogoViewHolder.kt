/*
 * Shows the logo item of the consents list by loading its image URL into the row's image view.
 */
package pl.garrofen.feature.consents.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pl.garrofen.databinding.ItemConsentLogoBinding
import pl.garrofen.feature.consents.ui.model.ConsentItem

class ConsentLogoViewHolder(
    private val binding: ItemConsentLogoBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ConsentItem.Logo) {
        // Glide ties the request to the view's lifecycle, and centerInside shrinks the image to
        // fit without cropping it.
        Glide.with(binding.logo)
            .load(item.url)
            .centerInside()
            .into(binding.logo)
    }
}
