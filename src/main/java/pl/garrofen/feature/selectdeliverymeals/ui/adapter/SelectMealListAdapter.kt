/*
 * Shows category headers, dish rows or grid cells, spacers, view-mode controls and an add-category
 * button in one RecyclerView, diffing items by uniqueId and by equals. getItemViewType maps each
 * item's subclass, and for dishes its viewMode, to a view type int. onCreateViewHolder builds the
 * matching holder and wires in the constructor's listeners, and onBindViewHolder passes the item's
 * payload to that holder. When gridSpanSizeLookup is attached to a GridLayoutManager with
 * GRID_SPAN_COUNT spans, grid dishes sit two per row and most other items take the full row.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAddMealCategoryBinding
import pl.garrofen.databinding.ItemMealCategoryHeaderBinding
import pl.garrofen.databinding.ItemSelectMealControlsBinding
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature

/**
 * Listeners are forwarded unchanged to the holders. expandClickListener and mealsFeature reach
 * only the list-row holder, and showMealDetailsListener reaches only the grid-cell holder.
 */
class SelectMealListAdapter(
        private val styleProvider: StyleProvider,
        private val selectDeliveryMealsFeature: SelectDeliveryMealsFeature,
        private val mealsFeature: MealsFeature,
        private val itemSelectedListener: (UiMealItem) -> Unit,
        private val expandClickListener: (UiMealItem, Boolean) -> Unit,
        private val decrementListener: (UiMealItem) -> Unit,
        private val incrementListener: (UiMealItem) -> Unit,
        private val exchangeListener: (UiMealItem) -> Unit,
        private val showMealDetailsListener: (UiMealItem) -> Unit,
        private val onListViewClicked: () -> Unit,
        private val onGridViewClicked: () -> Unit,
        private val onExpandCollapseClicked: () -> Unit,
        private val onRemoveCategoryClicked: (MealCategory) -> Unit,
        private val onAddMealCategoryClicked: (SelectMealListItem.AddMealCategoryButton) -> Unit
) : ListAdapter<SelectMealListItem, RecyclerView.ViewHolder>(SelectMealListDiffCallback()) {

    /**
     * These view type ids are matched in all three overrides below, so each constant only needs to
     * be distinct from the others.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_VERTICAL_LIST = 1
        const val VIEW_TYPE_GRID = 2
        const val VIEW_TYPE_SPACE = 3
        const val VIEW_TYPE_CONTROLS = 4
        const val VIEW_TYPE_BUTTON_ADD_CATEGORY = 5

        /**
         * A grid dish takes 1 of these 2 spans, so two grid dishes fill one row (1 + 1 = 2).
         */
        const val GRID_SPAN_COUNT = 2

        class SelectMealListDiffCallback : DiffUtil.ItemCallback<SelectMealListItem>() {
            /**
             * Identity comes from uniqueId, so an item whose content changes keeps its place and
             * is rebound rather than removed and reinserted.
             */
            override fun areItemsTheSame(oldItem: SelectMealListItem, newItem: SelectMealListItem): Boolean = oldItem.uniqueId == newItem.uniqueId
            /**
             * The items' own equals decides whether DiffUtil rebinds an item that has the same
             * identity.
             */
            override fun areContentsTheSame(oldItem: SelectMealListItem, newItem: SelectMealListItem): Boolean = oldItem == newItem
        }
    }

    val gridSpanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
           // A position past the end of currentList gets the full row without reading an item.
           if (position > currentList.size) return GRID_SPAN_COUNT
            val item = getItem(position)

            // Only GRID dishes take half a row. LIST and EMPTY dishes span both columns.
            if (item is SelectMealListItem.Dish) return when (item.viewMode) {
                RecyclerItemsViewMode.LIST -> GRID_SPAN_COUNT
                RecyclerItemsViewMode.GRID -> 1
                RecyclerItemsViewMode.EMPTY -> GRID_SPAN_COUNT
            }

            // A header that isn't fullSpanWidth takes one span, leaving room for another one-span
            // item beside it.
            if (item is SelectMealListItem.Header) {
                return if (item.fullSpanWidth) GRID_SPAN_COUNT else 1
            }

            // A spacer fills a single span, so after an odd number of grid dishes it can complete
            // the row.
            if (item is SelectMealListItem.Space) return 1

            if (item is SelectMealListItem.Controls) return GRID_SPAN_COUNT

            // The button spans the full row while adding is enabled and shrinks to one span
            // otherwise.
            if (item is SelectMealListItem.AddMealCategoryButton) {
                return if (item.addEnabled) GRID_SPAN_COUNT else 1
            }

            // Any other subclass falls back to the full row.
            return GRID_SPAN_COUNT
        }
    }

    /**
     * A Dish whose viewMode is EMPTY matches none of the branches below and reaches the exception,
     * as does any unlisted subclass.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            item is SelectMealListItem.Header -> VIEW_TYPE_HEADER
            item is SelectMealListItem.Dish && item.viewMode == RecyclerItemsViewMode.LIST -> VIEW_TYPE_VERTICAL_LIST
            item is SelectMealListItem.Dish && item.viewMode == RecyclerItemsViewMode.GRID -> VIEW_TYPE_GRID
            item is SelectMealListItem.Space -> VIEW_TYPE_SPACE
            item is SelectMealListItem.Controls -> VIEW_TYPE_CONTROLS
            item is SelectMealListItem.AddMealCategoryButton -> VIEW_TYPE_BUTTON_ADD_CATEGORY
            else -> throw IllegalStateException("Unknown item type for SelectMealListAdapter: $item")
        }
    }

    /**
     * Each binding is inflated with attachToParent set to false, because RecyclerView attaches the
     * item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADER -> SelectMealsCategoryViewHolder(
                binding = ItemMealCategoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                styleProvider = styleProvider,
                onRemoveCategoryClicked = onRemoveCategoryClicked
        )
        VIEW_TYPE_VERTICAL_LIST -> SelectMealsMealListItemViewHolder(
                context = parent.context,
                binding = ItemSelectMealsMealListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                styleProvider = styleProvider,
                selectDeliveryMealsFeature = selectDeliveryMealsFeature,
                mealsFeature = mealsFeature,
                itemSelectedListener = itemSelectedListener,
                onExpandArrowClicked = expandClickListener,
                onDecrementMeal = decrementListener,
                onIncrementMeal = incrementListener,
                onExchangeMealClicked = exchangeListener
        )
        VIEW_TYPE_GRID -> SelectMealsMealGridItemViewHolder(
                context = parent.context,
                binding = ItemSelectMealsMealGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                styleProvider = styleProvider,
                selectDeliveryMealsFeature = selectDeliveryMealsFeature,
                itemSelectedListener = itemSelectedListener,
                showMealDetailsListener = showMealDetailsListener,
                onDecrementMeal = decrementListener,
                onIncrementMeal = incrementListener,
                onExchangeMealClicked = exchangeListener
        )

        // A spacer is a bare View created in code, with no layout inflated for it.
        VIEW_TYPE_SPACE -> SpaceListItemViewHolder(
                context = parent.context,
                view = View(parent.context)
        )

        VIEW_TYPE_CONTROLS -> {
            MealListControlsViewHolder(
                binding = ItemSelectMealControlsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                styleProvider = styleProvider,
                onListViewClicked = onListViewClicked,
                onGridViewClicked = onGridViewClicked,
                onExpandCollapseClicked = onExpandCollapseClicked
            )
        }

        // This holder receives the whole AddMealCategoryButton item later, matching the argument
        // type of onAddMealCategoryClicked.
        VIEW_TYPE_BUTTON_ADD_CATEGORY -> AddMealCategoryViewHolder(
                binding = ItemAddMealCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                styleProvider = styleProvider,
                onAddMealCategoryClicked = onAddMealCategoryClicked
        )
        else -> throw IllegalArgumentException("Invalid view type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: throw IllegalStateException("No item for position $position")
        // Items that don't match the holder's view type are left unbound
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> (item as? SelectMealListItem.Header)?.let { (holder as SelectMealsCategoryViewHolder).bind(it.mealCategory) }
            // List rows and grid cells both receive only the dish's uiMealItem. The view type
            // chosen from viewMode decides which holder renders it.
            VIEW_TYPE_VERTICAL_LIST -> (item as? SelectMealListItem.Dish)?.let { (holder as SelectMealsMealListItemViewHolder).bind(it.uiMealItem) }
            VIEW_TYPE_GRID -> (item as? SelectMealListItem.Dish)?.let { (holder as SelectMealsMealGridItemViewHolder).bind(it.uiMealItem) }
            // The controls holder gets only the item's controls payload, not the item itself.
            VIEW_TYPE_CONTROLS -> (item as? SelectMealListItem.Controls)?.let { (holder as MealListControlsViewHolder).bind(it.controls) }
            VIEW_TYPE_BUTTON_ADD_CATEGORY -> (item as? SelectMealListItem.AddMealCategoryButton)?.let { (holder as AddMealCategoryViewHolder).bind(it) }
        }
    }

}
