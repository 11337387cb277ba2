/*
 * Shows a list of diets as either list rows or grid tiles. The choice comes from layoutType, which
 * is fixed at construction, so every position uses the same view type. updateItems swaps in a new
 * list and redraws every row. onCreateViewHolder builds the holder that matches the view type, and
 * onBindViewHolder passes the item at each position to that holder's bind. The click callbacks and
 * the menu flag are passed to the holders unchanged.
 */
package pl.garrofen.feature.order.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemChooseADietBinding
import pl.garrofen.databinding.ItemDietDescriptionGridItemBinding
import pl.garrofen.feature.common.image.Image
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.order.ui.delegates.ChooseADietGridViewHolder
import pl.garrofen.feature.order.ui.delegates.ChooseADietViewHolder
import pl.garrofen.feature.order.ui.model.UiChooseADiet

internal class DietListAdapter(
    private val styleProvider: StyleProvider,
    private val onDietClicked: (Long, String, Image?, String, String) -> Unit,
    private val onNavigateToMenuPreviewClicked: (Long) -> Unit,
    private val customerAppMenuAvailable: Boolean,
    private val layoutType: RecyclerItemsViewMode,
    private val onDietDetailsClicked: (UiChooseADiet) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until updateItems is first called.
     */
    private var itemsList: List<UiChooseADiet> = emptyList()

    fun updateItems(list: List<UiChooseADiet>) {
        itemsList = list
        // There is no diffing, so every visible row is rebound after each update, even when only
        // one item changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only returns the two companion constants, so the throwing branch is
        // reached only if a different view type arrives.
        return when (viewType) {
            VIEW_TYPE_LIST -> {
                val binding = ItemChooseADietBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChooseADietViewHolder(
                    binding,
                    styleProvider,
                    onDietClicked,
                    onNavigateToMenuPreviewClicked,
                    customerAppMenuAvailable
                )
            }

            VIEW_TYPE_GRID -> {
                val binding =
                    ItemDietDescriptionGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChooseADietGridViewHolder(binding, styleProvider, onDietClicked, onDietDetailsClicked)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder of any other type is skipped without binding.
        when (holder) {
            is ChooseADietGridViewHolder -> holder.bind(item)
            is ChooseADietViewHolder -> holder.bind(item)
        }
    }

    private fun getItem(position: Int): UiChooseADiet {
        return itemsList[position]
    }

    /**
     * layoutType is a constructor val, so all positions get the same type. Switching between list
     * and grid therefore needs a new adapter instance.
     */
    override fun getItemViewType(position: Int): Int {
        return when (layoutType) {
            // No layout chosen yet (EMPTY) shows the list.
            RecyclerItemsViewMode.LIST, RecyclerItemsViewMode.EMPTY -> VIEW_TYPE_LIST
            RecyclerItemsViewMode.GRID -> VIEW_TYPE_GRID
        }
    }

    companion object {
        /**
         * These values only need to differ from each other; they are never shown or saved.
         */
        private const val VIEW_TYPE_GRID = 1
        private const val VIEW_TYPE_LIST = 2
    }
}
