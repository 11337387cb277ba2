package pl.garrofen.feature.orderdetails.ui.dietdetails.adapter

import androidx.recyclerview.widget.DiffUtil
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem

/**
 * Rows under the diet calendar are the same row when they are of one type and show the same
 * action or label; their contents are the same when the whole row is equal.
 */
class DietDetailsDiffCallback : DiffUtil.ItemCallback<DietDetailsItem>() {

    override fun areItemsTheSame(oldItem: DietDetailsItem, newItem: DietDetailsItem): Boolean = when {
        oldItem is DietDetailsItem.UiActionButton && newItem is DietDetailsItem.UiActionButton ->
            oldItem.actionButtonType == newItem.actionButtonType
        oldItem is DietDetailsItem.UiDietDetailsInfo && newItem is DietDetailsItem.UiDietDetailsInfo ->
            oldItem.labelName == newItem.labelName
        oldItem is DietDetailsItem.UiOrderDietState && newItem is DietDetailsItem.UiOrderDietState ->
            oldItem.labelName == newItem.labelName
        else -> oldItem.javaClass == newItem.javaClass
    }

    override fun areContentsTheSame(oldItem: DietDetailsItem, newItem: DietDetailsItem): Boolean = oldItem == newItem
}
