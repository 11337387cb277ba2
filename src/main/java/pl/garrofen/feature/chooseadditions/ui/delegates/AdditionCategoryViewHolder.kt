/*
 * Binds one addition category chip: it sets the label, paints selected or unselected colors from
 * the style provider, and reports clicks with the category id to the callback passed in.
 */
package pl.garrofen.feature.chooseadditions.ui.delegates

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.chooseadditions.ui.model.UiAdditionCategory

class AdditionCategoryViewHolder(
    private val binding: ItemDietVariantBinding,
    private val styleProvider: StyleProvider,
    private val onAdditionCategoryClicked: (Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiAdditionCategory) {
        setupUi(item)
        setupOnClickListener(item)
    }

    private fun setupUi(item: UiAdditionCategory) {
        binding.name.setText(item.name)


        // The outline uses the main color in both states; only the fill and the text color follow
        // selection.
        binding.root.setStrokeColor(ColorStateList.valueOf(styleProvider.mainColor))

        // Both branches set the background and the text color, because a recycled holder keeps the
        // colors of the item it showed before.
        if (item.isSelected) {
            binding.root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
            binding.name.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white
                )
            )
        } else {
            binding.root.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.windowBackground
                )
            )
            binding.name.setTextColor(
                styleProvider.mainColor
            )
        }
    }

    private fun setupOnClickListener(item: UiAdditionCategory) {
        // Each bind replaces the old listener, so the captured categoryId always matches the item
        // shown now.
        binding.root.setOnClickListener {
            onAdditionCategoryClicked(item.categoryId)
        }
    }
}
