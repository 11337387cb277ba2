/*
 * Binds a single diet variant. bind fills the name and colors, attaches a click listener carrying
 * this variant and lets the row stretch within its flexbox line.
 */
package pl.garrofen.feature.choosecaloric.ui.adapter

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant

class DietVariantViewHolder(
    private val binding: ItemDietVariantBinding,
    private val styleProvider: StyleProvider,
    private val onDietVariantClicked: (UiDietVariant) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiDietVariant) {
        setupUi(item)
        setupOnClickListener(item)
        scaleItems()
    }

    private fun setupUi(item: UiDietVariant) {
        binding.run {
            name.text = item.name
            card.strokeColor = styleProvider.mainColor
            // Both branches set the tint and the text color, because a recycled holder may still
            // carry the opposite state. Selected variants are filled with mainColor, while
            // unselected ones show mainColor text.
            if (item.isSelected) {
                root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
                name.setTextColor(ContextCompat.getColor(root.context, R.color.buttonTextColor))
            } else {
                root.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.componentBackground))
                name.setTextColor(styleProvider.mainColor)
            }
        }
    }

    private fun setupOnClickListener(item: UiDietVariant) {
        // The listener is replaced on each bind, so a click reports the variant now shown rather
        // than one bound earlier.
        binding.root.setOnClickListener {
            onDietVariantClicked(item)
        }
    }

    /**
     * Lets the item grow to fill the remaining space of its flexbox line.
     */
    private fun scaleItems() {
        (binding.root.layoutParams as? FlexboxLayoutManager.LayoutParams)?.let { layoutParams ->
            layoutParams.flexGrow = 1f
            // Assigning the params back makes the view lay out again with the new flexGrow. If the
            // params are not FlexboxLayoutManager ones, the safe cast yields null and nothing
            // changes.
            binding.root.layoutParams = layoutParams
        }
    }
}
