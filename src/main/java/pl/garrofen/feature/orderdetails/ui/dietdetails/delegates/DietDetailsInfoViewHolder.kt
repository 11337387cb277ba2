/*
 * Binds one label and value row of the diet details list. The value's text color comes from the
 * item's color resource, or from the style provider's main color when none is set. When the item
 * carries an order id, an icon is shown and a tap anywhere on the row passes that id to
 * orderIdClicked. Without an order id, the icon is hidden and the row does nothing.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.delegates

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietDetailsInfoBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem

class DietDetailsInfoViewHolder(
    private val binding: ItemDietDetailsInfoBinding,
    private val styleProvider: StyleProvider,
    private val orderIdClicked: (orderId: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DietDetailsItem.UiDietDetailsInfo) {
        binding.run {
            styleViews(item)
            name.text =
                root.context.getString(R.string.textWithColon, item.labelName.get(root.context))
            value.text = item.labelValue
            // Both branches set the icon visibility and the row listener, because a recycled row
            // that last showed an item with an order id would otherwise keep its icon and its
            // stale click handler.
            if (item.orderId != null) {
                styleProvider.styleDrawableWithMainColor(clickableIcon)
                clickableIcon.visibility = View.VISIBLE
                root.setOnClickListener {
                    orderIdClicked.invoke(item.orderId)
                }
            } else {
                clickableIcon.visibility = View.GONE
                root.setOnClickListener(null)
            }
        }
    }

    /**
     * Sets the value color on every bind, either the explicit resource or the main color, so a
     * reused view never keeps the previous row's color.
     */
    private fun styleViews(labelInfoItem: DietDetailsItem.UiDietDetailsInfo) {
        binding.run {
            if (labelInfoItem.labelValueColor != null) {
                value.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        labelInfoItem.labelValueColor
                    )
                )
            } else {
                styleProvider.styleTextViewWithMainColor(value)
            }
        }
    }
}
