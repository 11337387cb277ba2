/*
 * Shows a meal's portion sizes as a list of counter rows and reports decrement and increment taps
 * by portion id. Each row is an AlaCarteCounterViewHolder, and list updates go through DiffUtil
 * via PortionSizeListDiffCallback. The two listeners are mutable so the owning meal holder can
 * swap them when it binds another meal.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPortionSizeCounterBinding
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDishPortionSize
import pl.garrofen.feature.common.company.model.MeasurementUnit

class AlaCartePortionSizeAdapter(
    private val styleProvider: StyleProvider,
    private val alaCarteSelectionFeature: AlaCarteSelectionFeature,
    var decrementListener: (portionSizeId: Long) -> Unit,
    var incrementListener: (portionSizeId: Long) -> Unit,
    private val unitsOfMeasurement: MeasurementUnit?,
    private val showDishWeightInMenu: Boolean,
) : ListAdapter<AlaCarteDishPortionSize, RecyclerView.ViewHolder>(PortionSizeListDiffCallback()) {

    /**
     * Every view type gets the same counter holder. The click lambdas read decrementListener and
     * incrementListener when the tap happens, so a later reassignment also applies to holders that
     * already exist.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = AlaCarteCounterViewHolder(
        context = parent.context,
        binding = ItemPortionSizeCounterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        styleProvider = styleProvider,
        alaCarteSelectionFeature = alaCarteSelectionFeature,
        onDecrementMeal = { portion -> decrementListener(portion.dishScheduleId) },
        onIncrementMeal = { portion -> incrementListener(portion.dishScheduleId) },
        unitsOfMeasurement = unitsOfMeasurement,
        showDishWeightInMenu = showDishWeightInMenu,
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A missing item fails loudly with the position, while a holder of any other type is
        // silently left unbound.
        val item = getItem(position) ?: error("No item for position $position")
        (holder as? AlaCarteCounterViewHolder)?.bind(item)
    }

    companion object {
        class PortionSizeListDiffCallback : DiffUtil.ItemCallback<AlaCarteDishPortionSize>() {
            /**
             * A row keeps its identity through dishScheduleId, which is also the id passed to the
             * listeners.
             */
            override fun areItemsTheSame(oldItem: AlaCarteDishPortionSize, newItem: AlaCarteDishPortionSize) =
                oldItem.dishScheduleId == newItem.dishScheduleId

            /**
             * Contents are compared with equals, so any change to a field that equals checks, such
             * as a count, rebinds that row.
             */
            override fun areContentsTheSame(oldItem: AlaCarteDishPortionSize, newItem: AlaCarteDishPortionSize) =
                oldItem == newItem
        }
    }
}
