/*
 * Binds one action-button row: it tints the button with the style's main color, then shows the
 * icon and title that the item's ActionButtonType defines, and reports that type to the click
 * callback.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.delegates

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietDetailsActionButtonBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem

class DietDetailsActionButtonViewHolder(
    private val binding: ItemDietDetailsActionButtonBinding,
    private val styleProvider: StyleProvider,
    private val onActionButtonClicked: (ActionButtonType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DietDetailsItem.UiActionButton) {
        binding.actionButton.apply {
            root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
            buttonIcon.setImageDrawable(styleProvider.styledDrawable(item.actionButtonType.buttonIcon, R.color.buttonTextColor))
            buttonTitle.setText(root.context.getString(item.actionButtonType.buttonName))
            // The listener is replaced on every bind, so a recycled holder reports the type of the
            // item it currently shows, not the item it was first bound to.
            root.setOnClickListener { onActionButtonClicked(item.actionButtonType) }
        }
    }
}
