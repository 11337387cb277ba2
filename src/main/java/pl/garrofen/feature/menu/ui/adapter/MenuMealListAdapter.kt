/*
 * Drives a RecyclerView menu screen that mixes category headers, dish rows or tiles, view
 * controls, additions, delivery details, a save button, a cut-off timer and an order-more button
 * in one list. Submitted MenuMealListItem lists are diffed by MealListDiffCallback, and each item
 * is then mapped to a view type by getItemViewType. onCreateViewHolder builds the holder for that
 * type, and onBindViewHolder pushes the item's data into it. gridSpanSizeLookup works alongside
 * this and decides how many of the two grid columns each item takes. All click callbacks and
 * feature objects are handed to holders once, when they are created, so recycled holders keep
 * them.
 */
package pl.garrofen.feature.menu.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemCutOffTimeTimerBinding
import pl.garrofen.databinding.ItemMealCategoryHeaderBinding
import pl.garrofen.databinding.ItemMenuAdditionBinding
import pl.garrofen.databinding.ItemMenuAdditionHeaderBinding
import pl.garrofen.databinding.ItemMenuDeliveryHeaderBinding
import pl.garrofen.databinding.ItemMenuDeliveryOptionsBinding
import pl.garrofen.databinding.ItemMenuMealsSaveButtonBinding
import pl.garrofen.databinding.ItemOrderAdditionalMealsBinding
import pl.garrofen.databinding.ItemSelectMealControlsBinding
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.MenuMealFeature
import pl.garrofen.feature.menu.ui.delegates.CutOffTimeTimerViewHolder
import pl.garrofen.feature.menu.ui.delegates.MenuCategoryViewHolder
import pl.garrofen.feature.menu.ui.delegates.MenuMealGridViewHolder
import pl.garrofen.feature.menu.ui.delegates.MenuMealListViewHolder
import pl.garrofen.feature.menu.ui.delegates.OrderAdditionalMealsViewHolder
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealListAdditionViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealListAdditionsHeaderViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealListControlsViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealListDeliveryHeaderViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealListDeliveryOptionsViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealListSaveButtonViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SpaceListItemViewHolder

/**
 * Takes every user action as a plain function and passes it to the matching holder, which owns the
 * click wiring. The adapter itself never calls these functions, so renaming or reordering a
 * parameter only affects the holders that receive it.
 */
class MenuMealListAdapter(
    private val styleProvider: StyleProvider,
    private val mealsFeature: MealsFeature,
    private val expandClickListener: (UiMealDish, Boolean) -> Unit,
    private val onDishSelected: (UiMealDish) -> Unit,
    private val onRateClicked: (UiMealDish) -> Unit,
    private val showMealDetailsListener: (UiMealDish) -> Unit,
    private val onListViewClicked: () -> Unit,
    private val onGridViewClicked: () -> Unit,
    private val onExpandCollapseClicked: () -> Unit,
    private val decrementListener: (UiMealDish) -> Unit,
    private val incrementListener: (UiMealDish) -> Unit,
    private val exchangeListener: (UiMealDish) -> Unit,
    private val onChangeDeliveryDateClicked: () -> Unit,
    private val onChangeDeliveryMethodClicked: () -> Unit,
    private val onSaveButtonClicked: () -> Unit,
    private val menuMealFeature: MenuMealFeature,
    private val onPauseMealPlanCLicked: () -> Unit,
    private val onWhatsAppClicked: () -> Unit,
    private val onOrderMoreMealsClicked: () -> Unit,
    private val menuFeature: MenuFeature,
    private val onRemoveCategoryClicked: (UiMealCategory) -> Unit
) :
    ListAdapter<MenuMealListItem, RecyclerView.ViewHolder>(MealListDiffCallback()) {

    /**
     * Each item class maps to exactly one number here, except Dish, which maps to two depending on
     * its view mode. The same numbers are used by getItemViewType, onCreateViewHolder and
     * onBindViewHolder, so all three must change together.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_VERTICAL_LIST = 1
        const val VIEW_TYPE_GRID = 2
        const val VIEW_TYPE_SPACE = 3
        const val VIEW_TYPE_CONTROLS = 4
        const val VIEW_TYPE_ADDITIONS_HEADER = 5
        const val VIEW_TYPE_ADDITION = 6
        const val VIEW_TYPE_DELIVERY_HEADER = 7
        const val VIEW_TYPE_DELIVERY_OPTIONS = 8
        const val VIEW_TYPE_SAVE_BUTTON = 9
        const val VIEW_TYPE_TIMER = 10
        const val VIEW_TYPE_ORDER_ADDITIONAL_MEALS = 11

        /**
         * Column count that every width in gridSpanSizeLookup is measured against. The
         * GridLayoutManager using the lookup needs this same span count, or full-width items will
         * not fill a row.
         */
        const val GRID_SPAN_COUNT = 2

        /**
         * Tells ListAdapter, when a new list is submitted, which old and new items match and
         * whether a matched item needs rebinding.
         */
        class MealListDiffCallback : DiffUtil.ItemCallback<MenuMealListItem>() {
            override fun areItemsTheSame(
                oldItem: MenuMealListItem,
                newItem: MenuMealListItem
            ): Boolean {
                // Identity rests only on uniqueId, so two items with the same id are paired even
                // if they are different item classes.
                return oldItem.uniqueId == newItem.uniqueId
            }

            override fun areContentsTheSame(
                oldItem: MenuMealListItem,
                newItem: MenuMealListItem
            ): Boolean {
                // Compared with equals once the ids match. An item that keeps its uniqueId but
                // differs in any compared value is reported as changed in place and rebound,
                // rather than removed and inserted.
                return oldItem == newItem
            }
        }
    }

    /**
     * Expose this to the GridLayoutManager so the grid can mix full-width rows with two-per-row
     * dish tiles. Example: Controls, then three GRID dishes, gives widths 2, 1, 1, 1. That lays
     * out as a Controls row, a row of two dishes, and a last row holding one dish.
     */
    val gridSpanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position greater than the list size returns the full width without reading any
                // item.
                if (position > currentList.size) {
                    return GRID_SPAN_COUNT
                }
                return when (val item = getItem(position)) {
                    is MenuMealListItem.Dish -> when (item.viewMode) {
                        // Dishes in LIST or EMPTY mode stretch across both columns, so in a list
                        // layout each dish sits on its own row.
                        RecyclerItemsViewMode.LIST, RecyclerItemsViewMode.EMPTY -> GRID_SPAN_COUNT
                        // Only GRID dishes take a single column, which puts two of them side by
                        // side.
                        RecyclerItemsViewMode.GRID -> 1
                    }

                    is MenuMealListItem.Header -> if (item.fullSpanWidth) GRID_SPAN_COUNT else 1
                    is MenuMealListItem.Space -> 1
                    is MenuMealListItem.Controls -> GRID_SPAN_COUNT
                    is MenuMealListItem.AdditionEntry -> GRID_SPAN_COUNT
                    is MenuMealListItem.AdditionsHeader -> GRID_SPAN_COUNT
                    is MenuMealListItem.DeliveryHeader -> GRID_SPAN_COUNT
                    is MenuMealListItem.DeliveryOptions -> GRID_SPAN_COUNT
                    is MenuMealListItem.SaveButton -> GRID_SPAN_COUNT
                    is MenuMealListItem.CutOffTimeTimer -> GRID_SPAN_COUNT
                    is MenuMealListItem.OrderAdditionalMealsButton -> GRID_SPAN_COUNT
                }
            }
        }

    /**
     * Reads from currentList and picks a view type by checking the item's class in order. For Dish
     * it also checks viewMode, so a Dish that changes mode under the same uniqueId also changes
     * holder class.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when {
            item is MenuMealListItem.Header -> VIEW_TYPE_HEADER
            // Only LIST and GRID dish modes have a branch, so any other Dish mode goes on to the
            // else branch.
            item is MenuMealListItem.Dish && item.viewMode == RecyclerItemsViewMode.LIST -> VIEW_TYPE_VERTICAL_LIST
            item is MenuMealListItem.Dish && item.viewMode == RecyclerItemsViewMode.GRID -> VIEW_TYPE_GRID
            item is MenuMealListItem.Space -> VIEW_TYPE_SPACE
            item is MenuMealListItem.Controls -> VIEW_TYPE_CONTROLS
            item is MenuMealListItem.SaveButton -> VIEW_TYPE_SAVE_BUTTON
            item is MenuMealListItem.AdditionsHeader -> VIEW_TYPE_ADDITIONS_HEADER
            item is MenuMealListItem.AdditionEntry -> VIEW_TYPE_ADDITION
            item is MenuMealListItem.DeliveryHeader -> VIEW_TYPE_DELIVERY_HEADER
            item is MenuMealListItem.DeliveryOptions -> VIEW_TYPE_DELIVERY_OPTIONS
            item is MenuMealListItem.CutOffTimeTimer -> VIEW_TYPE_TIMER
            item is MenuMealListItem.OrderAdditionalMealsButton -> VIEW_TYPE_ORDER_ADDITIONAL_MEALS
            else -> throw IllegalStateException("Unknown item type for SelectMealListAdapter: $item")
        }
    }

    /**
     * Called only for view types returned by getItemViewType. Each branch inflates the item layout
     * with attachToParent set to false, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Category headers get the remove-category callback, so removing a category is handled
            // by the header holder.
            VIEW_TYPE_HEADER -> {
                val binding = ItemMealCategoryHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MenuCategoryViewHolder(
                    binding,
                    styleProvider,
                    onRemoveCategoryClicked
                )
            }

            // List and grid dish holders both receive the selection, rating, quantity and exchange
            // callbacks. The list holder also gets the expand listener and mealsFeature. The grid
            // holder gets the meal-details listener instead.
            VIEW_TYPE_VERTICAL_LIST -> {
                val binding = ItemSelectMealsMealListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The list holder is given the parent's context explicitly, in addition to its
                // binding.
                MenuMealListViewHolder(
                    context = parent.context,
                    binding,
                    styleProvider,
                    onDishSelected,
                    onRateClicked,
                    expandClickListener,
                    mealsFeature,
                    decrementListener,
                    incrementListener,
                    exchangeListener,
                    menuMealFeature
                )
            }

            VIEW_TYPE_GRID -> {
                val binding = ItemSelectMealsMealGridItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                MenuMealGridViewHolder(
                    context = parent.context,
                    binding,
                    styleProvider,
                    onDishSelected,
                    showMealDetailsListener,
                    onRateClicked,
                    decrementListener,
                    incrementListener,
                    exchangeListener,
                    menuMealFeature
                )
            }

            // Spacers inflate no layout. They wrap a bare View created in code.
            VIEW_TYPE_SPACE -> SpaceListItemViewHolder(parent.context, View(parent.context))
            // Controls carry the list, grid and expand/collapse toggles. The adapter only forwards
            // these clicks, and a new list must be submitted for the layout to change.
            VIEW_TYPE_CONTROLS -> {
                MealListControlsViewHolder(
                    binding = ItemSelectMealControlsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    styleProvider,
                    onListViewClicked,
                    onGridViewClicked,
                    onExpandCollapseClicked
                )
            }

            VIEW_TYPE_SAVE_BUTTON -> {
                MealListSaveButtonViewHolder(
                    binding = ItemMenuMealsSaveButtonBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    styleProvider,
                    onSaveButtonClicked
                )
            }

            VIEW_TYPE_ADDITIONS_HEADER -> {
                val binding = ItemMenuAdditionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MealListAdditionsHeaderViewHolder(binding)
            }

            // Delivery options bundle the date, method, pause-plan and WhatsApp callbacks together
            // with menuFeature.
            VIEW_TYPE_DELIVERY_OPTIONS -> {
                val binding = ItemMenuDeliveryOptionsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MealListDeliveryOptionsViewHolder(
                    binding,
                    styleProvider,
                    onChangeDeliveryDateClicked,
                    onChangeDeliveryMethodClicked,
                    onPauseMealPlanCLicked,
                    onWhatsAppClicked,
                    menuFeature
                )
            }

            // Delivery headers, additions headers and additions get no callbacks, so they are
            // display-only from the adapter's side.
            VIEW_TYPE_DELIVERY_HEADER -> {
                MealListDeliveryHeaderViewHolder(
                    binding = ItemMenuDeliveryHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                )
            }

            VIEW_TYPE_ADDITION -> {
                MealListAdditionViewHolder(
                    binding = ItemMenuAdditionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            VIEW_TYPE_TIMER -> {
                CutOffTimeTimerViewHolder(
                    binding = ItemCutOffTimeTimerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            VIEW_TYPE_ORDER_ADDITIONAL_MEALS -> {
                OrderAdditionalMealsViewHolder(
                    binding = ItemOrderAdditionalMealsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    styleProvider,
                    onOrderMoreMealsClicked
                )
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Looks up the item by position and dispatches on holder.itemViewType, which RecyclerView set
     * from getItemViewType when the holder was created. Each branch safely casts the item to the
     * class that view type expects before binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: throw IllegalStateException("No item for position $position")
        // Items whose type doesn't match the holder's view type are skipped
        when (holder.itemViewType) {
            // Header and dish holders are bound with the wrapped model, mealCategory or
            // uiMealDish, rather than with the list item itself.
            VIEW_TYPE_HEADER -> (item as? MenuMealListItem.Header)?.let {
                (holder as MenuCategoryViewHolder).bind(it.mealCategory)
            }

            VIEW_TYPE_VERTICAL_LIST -> (item as? MenuMealListItem.Dish)?.let {
                (holder as MenuMealListViewHolder).bind(it.uiMealDish)
            }

            VIEW_TYPE_GRID -> (item as? MenuMealListItem.Dish)?.let {
                (holder as MenuMealGridViewHolder).bind(it.uiMealDish)
            }

            // The save button is bound without any item data, so its content comes from the holder
            // and styleProvider alone.
            VIEW_TYPE_SAVE_BUTTON -> (holder as MealListSaveButtonViewHolder).bind()
            VIEW_TYPE_CONTROLS -> (item as? MenuMealListItem.Controls)?.let {
                (holder as MealListControlsViewHolder).bind(it.controls)
            }

            // Delivery options, additions, the timer and the order-more button receive the whole
            // list item.
            VIEW_TYPE_DELIVERY_OPTIONS -> (item as? MenuMealListItem.DeliveryOptions)?.let {
                (holder as MealListDeliveryOptionsViewHolder).bind(it)
            }

            VIEW_TYPE_ADDITION -> (item as? MenuMealListItem.AdditionEntry)?.let {
                (holder as MealListAdditionViewHolder).bind(it)
            }

            VIEW_TYPE_TIMER -> (item as? MenuMealListItem.CutOffTimeTimer)?.let {
                (holder as CutOffTimeTimerViewHolder).bind(it)
            }

            // Space, additions-header and delivery-header types have no branch here. Their holders
            // get no per-position data, and a recycled one keeps whatever its creation set.
            VIEW_TYPE_ORDER_ADDITIONAL_MEALS -> (item as? MenuMealListItem.OrderAdditionalMealsButton)?.let {
                (holder as OrderAdditionalMealsViewHolder).bind(it)
            }
        }

    }
}
