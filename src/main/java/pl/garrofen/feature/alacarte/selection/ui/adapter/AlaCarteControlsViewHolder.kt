/*
 * Binds the controls row above the à la carte list: an expand/collapse-all button, list and grid
 * toggles that can be hidden, and a filter button. Each button forwards its click to a callback
 * passed into the constructor. The highlighted toggle and the filter icon follow the
 * AlaCarteMealControls state.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemControlsFilterBinding
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

class AlaCarteControlsViewHolder(
    private val binding: ItemControlsFilterBinding,
    private val styleProvider: StyleProvider,
    private val onListViewClicked: () -> Unit,
    private val onGridViewClicked: () -> Unit,
    private val onExpandCollapseClicked: () -> Unit,
    private val onFilterClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(controls: AlaCarteMealControls) {
        binding.buttonExpandCollapseAll.setOnClickListener {
            onExpandCollapseClicked()
        }
        // When the toggles are hidden, their click listeners are not set again; the buttons stay
        // invisible until a bind with listGridHidden false.
        if (controls.listGridHidden) {
            binding.buttonListView.isVisible = false
            binding.buttonGridView.isVisible = false
        } else {
            binding.buttonListView.isVisible = true
            binding.buttonGridView.isVisible = true

            binding.buttonListView.setOnClickListener {
                onListViewClicked()
            }
            binding.buttonGridView.setOnClickListener {
                onGridViewClicked()
            }
        }

        // The active mode's toggle gets the main colour and the other the disabled colour;
        // expand/collapse is shown only in LIST mode.
        when (controls.viewMode) {
            RecyclerItemsViewMode.LIST -> {
                styleProvider.styleDrawableWithColor(binding.buttonListView, styleProvider.mainColor)
                styleProvider.styleDrawableWithColor(binding.buttonGridView, styleProvider.disabledViewTextColor)
                binding.buttonExpandCollapseAll.isVisible = true
                binding.buttonExpandCollapseAll.setTextColor(styleProvider.mainColor)
            }
            RecyclerItemsViewMode.GRID -> {
                styleProvider.styleDrawableWithColor(binding.buttonListView, styleProvider.disabledViewTextColor)
                styleProvider.styleDrawableWithColor(binding.buttonGridView, styleProvider.mainColor)
                binding.buttonExpandCollapseAll.isVisible = false
            }
            // EMPTY changes no colours or visibility, so a recycled holder keeps whatever the
            // previous bind set.
            RecyclerItemsViewMode.EMPTY -> Unit
        }
        // The icon shows whether a filter is active, and it is tinted with the main colour after
        // it is set.
        val filterIcon = if (controls.filterOn)
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_filter_on)
        else
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_filter_off)
        binding.buttonFilter.setImageDrawable(filterIcon)
        styleProvider.styleDrawableWithMainColor(binding.buttonFilter)
        binding.buttonFilter.setOnClickListener { onFilterClicked() }
    }
}
