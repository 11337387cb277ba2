/*
 * Binds a status row: a label name and a status pill. The pill's container is tinted with the
 * item's color resource. Its text, and its optional icon, are drawn in buttonTextColor on top of
 * that tint.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.delegates

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderDietStateBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem

class OrderDietStateViewHolder(
    private val binding: ItemOrderDietStateBinding,
    private val styleProvider: StyleProvider,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DietDetailsItem.UiOrderDietState) {
        binding.run {
            name.text =
                root.context.getString(R.string.textWithColon, item.labelName.get(root.context))
            // labelValueColor is a color resource id that is always present here. It is resolved
            // through the context and applied as a single-color tint to the container's
            // background.
            statusContainer.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    root.context,
                    item.labelValueColor
                )
            )
            status.setTextColor(ContextCompat.getColor(root.context, R.color.buttonTextColor))
            status.text = item.labelValue.get(root.context)
            // A null icon only hides the image view and leaves the old drawable in place.
            // Visibility is still set in both branches, so a recycled row never shows an icon its
            // item lacks.
            if (item.labelValueIcon != null) {
                statusIcon.setImageDrawable(
                    styleProvider.styledDrawable(
                        item.labelValueIcon,
                        R.color.buttonTextColor
                    )
                )
                statusIcon.visibility = View.VISIBLE
            } else {
                statusIcon.visibility = View.GONE
            }
        }
    }
}
