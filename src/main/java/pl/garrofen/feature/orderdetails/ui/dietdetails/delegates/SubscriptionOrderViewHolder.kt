/*
 * Binds one selectable subscription order row. The begin and end dates are joined into a range
 * inside the check box label. A tap on the row reports the order id, and the check mark only
 * mirrors item.isSelected.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.delegates

import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPauseCancelSubscriptionBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiSubscriptionOrder
import pl.garrofen.utils.getString

class SubscriptionOrderViewHolder(
    private val binding: ItemPauseCancelSubscriptionBinding,
    private val styleProvider: StyleProvider,
    private val checkBoxClicked: (orderId: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiSubscriptionOrder) {
        binding.run {
            styleProvider.run {
                styleCheckBox(checkBox)
            }
            // The range is the two dates separated by " - ". It fills the subscriptioncancelOrder
            // format string and is wrapped in a Spanny.
            val dates = "${item.beginDate} - ${item.endDate}"
            checkBox.text =
                Spanny(root.getString(R.string.subscriptioncancelOrder, dates))
            // The whole row handles the click; the check box only shows the state
            checkBox.isClickable = false
            // The checked state comes only from the item. A tap does not toggle it here, so the
            // mark changes only when the row is bound again with a new isSelected.
            checkBox.isChecked = item.isSelected
            root.setOnClickListener {
                checkBoxClicked(item.orderId)
            }
        }
    }
}
