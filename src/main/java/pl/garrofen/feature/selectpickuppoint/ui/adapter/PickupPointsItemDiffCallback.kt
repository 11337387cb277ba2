package pl.garrofen.feature.selectpickuppoint.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * Rows are matched by pickup point id; a changed selection or visibility rebinds the row.
 */
internal class PickupPointsItemDiffCallback : DiffUtil.ItemCallback<UiPickupPoint>() {
    override fun areItemsTheSame(oldItem: UiPickupPoint, newItem: UiPickupPoint) =
        oldItem.pickupPointId == newItem.pickupPointId

    override fun areContentsTheSame(oldItem: UiPickupPoint, newItem: UiPickupPoint) = oldItem == newItem
}
