/*
 * Shows one mixed scrolling list of category headers, dishes laid out as list rows or grid tiles,
 * addition counters, a controls row and spacers, on a RecyclerView. Items handed to the
 * ListAdapter are diffed by SelectMealListDiffCallback; getItemViewType maps each one to a view
 * type constant, onCreateViewHolder inflates the matching binding and hands the constructor's
 * callbacks to that holder, and onBindViewHolder passes the item's payload to it. The same
 * constants tie these three methods together. gridSpanSizeLookup gives widths for a
 * GridLayoutManager of GRID_SPAN_COUNT columns, so its values only fit that column count.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAlaCarteAdditionCounterBinding
import pl.garrofen.databinding.ItemAlaCarteMealGridItemBinding
import pl.garrofen.databinding.ItemAlaCarteMealListItemBinding
import pl.garrofen.databinding.ItemControlsFilterBinding
import pl.garrofen.databinding.ItemMealCategoryHeaderBinding
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SpaceListItemViewHolder

/**
 * The adapter never calls the listeners itself; each is passed to the holder of its view type, and
 * unitsOfMeasurement and showDishWeightInMenu go to both dish holders alike.
 */
class AlaCarteMealListAdapter(
    private val styleProvider: StyleProvider,
    private val alaCarteSelectionFeature: AlaCarteSelectionFeature,
    private val expandClickListener: (UiAlaCarteMealItem, Boolean) -> Unit,
    private val mealDecrementListener: (UiAlaCarteMealItem, Long) -> Unit,
    private val mealIncrementListener: (UiAlaCarteMealItem, Long) -> Unit,
    private val additionDecrementListener: (UiAlaCarteAddition) -> Unit,
    private val additionIncrementListener: (UiAlaCarteAddition) -> Unit,
    private val showMealDetailsListener: (UiAlaCarteMealItem) -> Unit,
    private val additionInfoClickListener: (UiAlaCarteAddition) -> Unit,
    private val onListViewClicked: () -> Unit,
    private val onGridViewClicked: () -> Unit,
    private val onExpandCollapseClicked: () -> Unit,
    private val onFilterClicked: () -> Unit,
    private val unitsOfMeasurement: MeasurementUnit?,
    private val showDishWeightInMenu: Boolean,
) : ListAdapter<AlaCarteMealListItem, RecyclerView.ViewHolder>(SelectMealListDiffCallback()) {

    /**
     * Width of each position in grid columns: 2 means the whole row and 1 means half. For example,
     * two GRID dishes in a row take 1 each and share one line, while a LIST dish takes 2 and fills
     * its own line.
     */
    val gridSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when {
                // A position past the end of currentList gets the full width here instead of
                // reaching getItem with an index outside the list.
                position >= currentList.size -> GRID_SPAN_COUNT

                getItem(position) is AlaCarteMealListItem.Header -> {
                    (getItem(position) as AlaCarteMealListItem.Header).let {
                        // A header with fullSpanWidth false takes only one column, so the next
                        // item can sit beside it.
                        if (it.fullSpanWidth) GRID_SPAN_COUNT else 1
                    }
                }

                // A Space takes one of the two columns.
                getItem(position) is AlaCarteMealListItem.Space -> 1
                getItem(position) is AlaCarteMealListItem.Controls -> GRID_SPAN_COUNT
                getItem(position) is AlaCarteMealListItem.Addition -> GRID_SPAN_COUNT
                else -> (getItem(position) as AlaCarteMealListItem.Dish).let {
                    when (it.viewMode) {
                        RecyclerItemsViewMode.LIST -> GRID_SPAN_COUNT
                        RecyclerItemsViewMode.GRID -> 1
                        // EMPTY dishes get the full width here, but getItemViewType maps only LIST
                        // and GRID dishes, so an EMPTY dish reaching it ends in its error branch.
                        RecyclerItemsViewMode.EMPTY -> GRID_SPAN_COUNT
                    }
                }
            }
        }
    }

    /**
     * A dish's viewMode, not only its class, picks its view type, so switching a dish between LIST
     * and GRID makes RecyclerView bind it to a different holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when {
            item is AlaCarteMealListItem.Header -> VIEW_TYPE_HEADER
            item is AlaCarteMealListItem.Dish && item.viewMode == RecyclerItemsViewMode.LIST -> {
                VIEW_TYPE_VERTICAL_LIST
            }

            item is AlaCarteMealListItem.Dish && item.viewMode == RecyclerItemsViewMode.GRID -> {
                VIEW_TYPE_GRID
            }

            item is AlaCarteMealListItem.Space -> VIEW_TYPE_SPACE
            item is AlaCarteMealListItem.Controls -> VIEW_TYPE_CONTROLS
            item is AlaCarteMealListItem.Addition -> VIEW_TYPE_ADDITION
            else -> error("Unknown item type for SelectMealListAdapter: $item")
        }
    }

    /**
     * Every binding is inflated with attachToParent false because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                AlaCarteCategoryViewHolder(
                    ItemMealCategoryHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    styleProvider = styleProvider
                )
            }

            // The list row gets the expand-arrow listener, and the grid tile below gets the
            // meal-details listener in its place; both share the same counter listeners.
            VIEW_TYPE_VERTICAL_LIST -> AlaCarteMealListItemViewHolder(
                context = parent.context,
                binding = ItemAlaCarteMealListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                styleProvider = styleProvider,
                alaCarteSelectionFeature = alaCarteSelectionFeature,
                onExpandArrowClicked = expandClickListener,
                onDecrementMeal = mealDecrementListener,
                onIncrementMeal = mealIncrementListener,
                unitsOfMeasurement = unitsOfMeasurement,
                showDishWeightInMenu = showDishWeightInMenu
            )

            VIEW_TYPE_GRID -> AlaCarteMealGridItemViewHolder(
                context = parent.context,
                binding = ItemAlaCarteMealGridItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                styleProvider = styleProvider,
                alaCarteSelectionFeature = alaCarteSelectionFeature,
                showMealDetailsListener = showMealDetailsListener,
                onDecrementMeal = mealDecrementListener,
                onIncrementMeal = mealIncrementListener,
                unitsOfMeasurement = unitsOfMeasurement,
                showDishWeightInMenu = showDishWeightInMenu
            )

            // The spacer is a bare View made in code, with no layout inflated.
            VIEW_TYPE_SPACE -> SpaceListItemViewHolder(parent.context, View(parent.context))
            VIEW_TYPE_CONTROLS -> AlaCarteControlsViewHolder(
                ItemControlsFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                styleProvider,
                onListViewClicked,
                onGridViewClicked,
                onExpandCollapseClicked,
                onFilterClicked
            )

            VIEW_TYPE_ADDITION -> AlaCarteAdditionViewHolder(
                context = parent.context,
                binding = ItemAlaCarteAdditionCounterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                styleProvider = styleProvider,
                onDecrementAddition = additionDecrementListener,
                onIncrementAddition = additionIncrementListener,
                onInfoIconClicked = additionInfoClickListener,
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The holder casts are unchecked because onCreateViewHolder built exactly that holder class
     * for the same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item =
            currentList[position] ?: error("No item for position $position")
        // Items not matching the holder's view type are silently skipped
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                (item as? AlaCarteMealListItem.Header)?.let {
                    (holder as AlaCarteCategoryViewHolder).bind(it.mealCategory)
                }
            }

            // List and grid holders both bind the same uiMealItem; only their layout differs.
            VIEW_TYPE_VERTICAL_LIST -> {
                (item as? AlaCarteMealListItem.Dish)?.let {
                    (holder as AlaCarteMealListItemViewHolder).bind(it.uiMealItem)
                }
            }

            VIEW_TYPE_GRID -> {
                (item as? AlaCarteMealListItem.Dish)?.let {
                    (holder as AlaCarteMealGridItemViewHolder).bind(it.uiMealItem)
                }
            }

            VIEW_TYPE_ADDITION -> {
                (item as? AlaCarteMealListItem.Addition)?.let {
                    (holder as AlaCarteAdditionViewHolder).bind(it.addition)
                }
            }

            VIEW_TYPE_CONTROLS -> {
                (item as? AlaCarteMealListItem.Controls)?.let {
                    (holder as AlaCarteControlsViewHolder).bind(it.controls)
                }
            }

            // A spacer has no data, so there is nothing to bind.
            VIEW_TYPE_SPACE -> {/*NO-OP*/
            }
        }
    }

    /**
     * These view type values must stay distinct, since getItemViewType, onCreateViewHolder and
     * onBindViewHolder all branch on them.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_VERTICAL_LIST = 1
        const val VIEW_TYPE_GRID = 2
        const val VIEW_TYPE_SPACE = 3
        const val VIEW_TYPE_CONTROLS = 4
        const val VIEW_TYPE_ADDITION = 5
        /**
         * Number of grid columns, also used as the full-row span in gridSpanSizeLookup.
         */
        const val GRID_SPAN_COUNT = 2

        class SelectMealListDiffCallback : DiffUtil.ItemCallback<AlaCarteMealListItem>() {
            override fun areItemsTheSame(
                oldItem: AlaCarteMealListItem,
                newItem: AlaCarteMealListItem
            ): Boolean {
                // Identity is uniqueId alone, so an item whose fields change but whose id stays
                // the same is updated in place rather than removed and inserted again.
                return oldItem.uniqueId == newItem.uniqueId
            }

            override fun areContentsTheSame(
                oldItem: AlaCarteMealListItem,
                newItem: AlaCarteMealListItem
            ): Boolean {
                // Contents are compared with the item's equals, so a difference in any field it
                // compares leads to a rebind of that position.
                return oldItem == newItem
            }
        }
    }
}
