/*
 * Binds one diet category chip. The chip shows the name, a stroke in the main color, and a filled
 * or outlined look depending on isSelected. A tap sends categoryId to onDietCategoryClicked. The
 * holder never changes the selection itself, so the caller must rebind with new isSelected values
 * for the chip's look to change.
 */
package pl.garrofen.feature.order.ui.delegates

import android.content.res.ColorStateList

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.order.ui.model.UiDietCategory

internal class DietCategoryViewHolder(
    private val binding: ItemDietVariantBinding,
    private val styleProvider: StyleProvider,
    private val onDietCategoryClicked: (Long) -> Unit
): RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiDietCategory) {
        // Marks the holder as not recyclable on every bind, which tells RecyclerView not to place
        // it in the recycled pool for reuse at another position.
        setIsRecyclable(false)
        setupUi(item)
        setupOnClickListener(item)
    }

    private fun setupUi(item: UiDietCategory) {
        binding.apply {
            name.text = item.name
            root.setStrokeColor(ColorStateList.valueOf(styleProvider.mainColor))
            // Selected chips get a main-color fill with white text, and unselected ones get the
            // window background color with main-color text. Both branches set both values, so
            // nothing carries over from an earlier bind.
            if (item.isSelected) {
                root.backgroundTintList = ColorStateList.valueOf(
                    styleProvider.mainColor
                )
                name.setTextColor(ContextCompat.getColor(root.context, R.color.white))
            } else {
                root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        root.context,
                        R.color.windowBackground
                    )
                )
                name.setTextColor(styleProvider.mainColor)
            }
        }
    }

    private fun setupOnClickListener(item: UiDietCategory) {
        binding.root.setOnClickListener {
            onDietCategoryClicked(item.categoryId)
        }
    }
}
