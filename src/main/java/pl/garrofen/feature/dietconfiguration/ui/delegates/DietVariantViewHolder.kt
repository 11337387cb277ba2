/*
 * Draws one diet variant as a chip. The stroke always uses the style's main colour, the fill and
 * name colours depend on isSelected, and a click passes dietVariantId to the callback.
 */
package pl.garrofen.feature.dietconfiguration.ui.delegates

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant

internal class DietVariantViewHolder(
    private val binding: ItemDietVariantBinding,
    private val styleProvider: StyleProvider,
    private val onDietVariantClicked: (Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiDietVariant) {
        // Prevents RecyclerView from recycling this holder, so it is never handed to another
        // position.
        setIsRecyclable(false)
        setupUi(item)
        setupOnClickListener(item)
    }

    private fun setupUi(item: UiDietVariant) = with(binding) {
        name.text = item.name

        root.setStrokeColor(ColorStateList.valueOf(styleProvider.mainColor))

        // Both branches set the fill and the text colour, so rebinding the same holder after a
        // selection change replaces the previous look completely.
        if (item.isSelected) {
            root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
            name.setTextColor(ContextCompat.getColor(root.context, R.color.white))
        } else {
            root.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.windowBackground))
            name.setTextColor(styleProvider.mainColor)
        }
    }

    private fun setupOnClickListener(item: UiDietVariant) = with(binding) {
        root.setOnClickListener {
            onDietVariantClicked.invoke(item.dietVariantId)
        }
    }
}
