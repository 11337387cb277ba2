/*
 * Supplies pickup points to a RecyclerView. ListAdapter diffs each submitted list with
 * PickupPointsItemDiffCallback, and every row is a PickupPointViewHolder. Each holder receives the
 * adapter's style provider, both click callbacks and the checkbox-visibility flag, so those
 * settings apply to all rows alike.
 */
package pl.garrofen.feature.selectpickuppoint.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPickupPointBinding
import pl.garrofen.feature.selectpickuppoint.ui.delegates.PickupPointViewHolder
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

internal class PickupPointsListAdapter(
    private val styleProvider: StyleProvider,
    private val pickupPointSelected: (pickupPointId: Long) -> Unit,
    private val pickupPointDetailsClicked: (pickupPoint: UiPickupPoint) -> Unit,
    private val isCheckboxVisible: Boolean,
) : ListAdapter<UiPickupPoint, PickupPointViewHolder>(PickupPointsItemDiffCallback()) {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The binding is created
     * once per holder and reused across later binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupPointViewHolder {
        val binding = ItemPickupPointBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return PickupPointViewHolder(
            binding,
            styleProvider,
            pickupPointSelected,
            pickupPointDetailsClicked,
            isCheckboxVisible,
        )
    }

    override fun onBindViewHolder(holder: PickupPointViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
