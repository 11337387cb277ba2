/*
 * Binds the row of view-mode and expand-collapse-all controls in the meal list. Clicks go to
 * callbacks supplied by the caller, while the buttons' visibility and tints follow the
 * SelectMealControls passed to bind.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectMealControlsBinding
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

class MealListControlsViewHolder(
    private val binding: ItemSelectMealControlsBinding,
    private val styleProvider: StyleProvider,
    private val onListViewClicked: () -> Unit,
    private val onGridViewClicked: () -> Unit,
    private val onExpandCollapseClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(controls: SelectMealControls) {
        // This listener is attached on every bind, including GRID mode, where the button itself is
        // hidden below.
        binding.buttonExpandCollapseAll.setOnClickListener {
            onExpandCollapseClicked()
        }
        // The list and grid toggles get their listeners only when they are shown; when
        // listGridHidden is true they are just set to GONE.
        if (!controls.listGridHidden) {
            binding.buttonListView.visibility = View.VISIBLE
            binding.buttonGridView.visibility = View.VISIBLE
            binding.buttonListView.setOnClickListener {
                onListViewClicked()
            }
            binding.buttonGridView.setOnClickListener {
                onGridViewClicked()
            }
        } else {
            binding.buttonListView.visibility = View.GONE
            binding.buttonGridView.visibility = View.GONE
        }
        // The active mode's button is tinted with mainColor and the other with
        // disabledViewTextColor. For example, LIST tints the list button with the main colour,
        // greys the grid button and shows the expand-collapse button.
        when (controls.viewMode) {
            RecyclerItemsViewMode.LIST -> {
                styleProvider.styleDrawableWithColor(binding.buttonListView, styleProvider.mainColor)
                styleProvider.styleDrawableWithColor(
                    binding.buttonGridView,
                    styleProvider.disabledViewTextColor,
                )
                binding.buttonExpandCollapseAll.visibility = View.VISIBLE
                binding.buttonExpandCollapseAll.setTextColor(styleProvider.mainColor)
            }

            RecyclerItemsViewMode.GRID -> {
                styleProvider.styleDrawableWithColor(
                    binding.buttonListView,
                    styleProvider.disabledViewTextColor,
                )
                styleProvider.styleDrawableWithColor(binding.buttonGridView, styleProvider.mainColor)
                // Expand-collapse-all is offered only in LIST mode.
                binding.buttonExpandCollapseAll.visibility = View.GONE
            }

            // EMPTY changes no tint or visibility, so the views keep whatever state they already
            // had, possibly from an earlier bind of this holder.
            RecyclerItemsViewMode.EMPTY -> Unit
        }
    }
}
