/*
 * Renders one selectable calorie option as a chip. The outline always uses the style's main
 * colour, the fill and text colours swap with isSelected, and a click reports the option's id
 * through the callback.
 */
package pl.garrofen.feature.dietconfiguration.ui.delegates

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiValueOfCaloric

internal class DietCaloricVariantViewHolder(
    private val binding: ItemDietVariantBinding,
    private val styleProvider: StyleProvider,
    private val onCaloricVariantClicked: (Long) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiValueOfCaloric) {
        // Marks the holder as not recyclable, so RecyclerView does not hand it over to another
        // position.
        setIsRecyclable(false)
        setupUi(item)
        setupOnClickListener(item)
    }

    private fun setupUi(item: UiValueOfCaloric) = with(binding) {
        name.text = item.displayName

        root.setStrokeColor(ColorStateList.valueOf(styleProvider.mainColor))

        // When selected, the chip gets a main-colour fill and white text. Otherwise it gets a
        // window-background fill and main-colour text.
        if (item.isSelected) {
            root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
            name.setTextColor(ContextCompat.getColor(root.context, R.color.white))
        } else {
            root.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.windowBackground))
            name.setTextColor(styleProvider.mainColor)
        }
    }

    private fun setupOnClickListener(item: UiValueOfCaloric) = with(binding) {
        root.setOnClickListener {
            onCaloricVariantClicked.invoke(item.id)
        }
    }
}
