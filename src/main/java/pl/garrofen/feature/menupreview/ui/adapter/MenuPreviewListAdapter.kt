/*
 * Displays a menu preview as a RecyclerView list that mixes category headers, meal dishes in list
 * or grid form, spacers and a row of view-mode controls. getItemViewType turns each
 * PreviewMealListItem subtype, and a dish's view mode, into a view-type constant.
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder casts the item
 * back to feed that holder. gridSpanSizeLookup is meant for a GridLayoutManager with
 * GRID_SPAN_COUNT spans, so full-width rows and two-column grid dishes can share one list. Lists
 * passed to submitList are diffed by uniqueId and then by equality.
 */
package pl.garrofen.feature.menupreview.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMealCategoryHeaderBinding
import pl.garrofen.databinding.ItemSelectMealControlsBinding
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menupreview.MenuPreviewMealFeature
import pl.garrofen.feature.menupreview.network.model.PreviewMealDish
import pl.garrofen.feature.menupreview.ui.delegates.MenuPreviewCategoryViewHolder
import pl.garrofen.feature.menupreview.ui.delegates.MenuPreviewMealGridViewHolder
import pl.garrofen.feature.menupreview.ui.delegates.MenuPreviewMealListViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealListControlsViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SpaceListItemViewHolder

/**
 * The constructor callbacks are only passed on to holders. expandClickListener goes to list-mode
 * dish holders, showMealDetailsListener goes to grid holders, and the three view-control callbacks
 * go to the controls row.
 */
class MenuPreviewListAdapter(
    private val styleProvider: StyleProvider,
    private val mealsFeature: MealsFeature,
    private val expandClickListener: (PreviewMealDish, Boolean) -> Unit,
    private val showMealDetailsListener: (PreviewMealDish) -> Unit,
    private val onListViewClicked: () -> Unit,
    private val onGridViewClicked: () -> Unit,
    private val onExpandCollapseClicked: () -> Unit,
    private val menuPreviewMealFeature: MenuPreviewMealFeature,
) : ListAdapter<PreviewMealListItem, RecyclerView.ViewHolder>(Companion.MealListDiffCallback()) {

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_VERTICAL_LIST = 1
        const val VIEW_TYPE_GRID = 2
        const val VIEW_TYPE_SPACE = 3
        const val VIEW_TYPE_CONTROLS = 4

        /**
         * Every span size below is derived from this value. With 2, a full-width row takes 2 spans
         * and a grid dish takes 1, so grid dishes sit two per row.
         */
        const val GRID_SPAN_COUNT = 2

        class MealListDiffCallback : DiffUtil.ItemCallback<PreviewMealListItem>() {
            override fun areItemsTheSame(
                oldItem: PreviewMealListItem,
                newItem: PreviewMealListItem,
            ): Boolean {
                // Items are matched by uniqueId, so a dish whose fields changed is rebound in
                // place rather than removed and re-inserted.
                return oldItem.uniqueId == newItem.uniqueId
            }

            override fun areContentsTheSame(
                oldItem: PreviewMealListItem,
                newItem: PreviewMealListItem,
            ): Boolean {
                // This relies on equals of the item types. A type without structural equality
                // would compare by reference and be rebound on every submit.
                return oldItem == newItem
            }
        }
    }

    val gridSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A position outside currentList gets the full width instead of reaching getItem,
            // which would throw for it.
            if (position >= currentList.size) {
                return GRID_SPAN_COUNT
            }
            val item = getItem(position)
            return when {
                item is PreviewMealListItem.Dish -> {
                    when (item.viewMode) {
                        RecyclerItemsViewMode.LIST -> GRID_SPAN_COUNT
                        // 2 / 2 evaluates to 1, so a grid-mode dish fills one of the two columns.
                        RecyclerItemsViewMode.GRID -> GRID_SPAN_COUNT / GRID_SPAN_COUNT
                        RecyclerItemsViewMode.EMPTY -> GRID_SPAN_COUNT
                    }
                }
                item is PreviewMealListItem.Header -> {
                    // A header with fullSpanWidth false takes one column, so it can sit beside
                    // another one-span item.
                    if (item.fullSpanWidth) GRID_SPAN_COUNT else 1
                }
                item is PreviewMealListItem.Space -> 1
                // The controls row always spans the full width.
                item is PreviewMealListItem.Controls -> GRID_SPAN_COUNT
                else -> GRID_SPAN_COUNT
            }
        }
    }

    /**
     * A Dish in EMPTY mode falls to the else branch and throws, even though the span lookup gives
     * it a size. Only LIST and GRID dishes may be submitted.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when {
            item is PreviewMealListItem.Header -> VIEW_TYPE_HEADER
            item is PreviewMealListItem.Dish && item.viewMode == RecyclerItemsViewMode.LIST -> VIEW_TYPE_VERTICAL_LIST
            item is PreviewMealListItem.Dish && item.viewMode == RecyclerItemsViewMode.GRID -> VIEW_TYPE_GRID
            item is PreviewMealListItem.Space -> VIEW_TYPE_SPACE
            item is PreviewMealListItem.Controls -> VIEW_TYPE_CONTROLS
            else -> error("Unknown item type for SelectMealListAdapter: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemMealCategoryHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                MenuPreviewCategoryViewHolder(binding, styleProvider)
            }

            VIEW_TYPE_VERTICAL_LIST -> {
                val binding = ItemSelectMealsMealListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val context = binding.root.context
                // The list holder receives both feature objects and expandClickListener, but not
                // showMealDetailsListener.
                MenuPreviewMealListViewHolder(context, binding, menuPreviewMealFeature, mealsFeature, expandClickListener)
            }

            VIEW_TYPE_GRID -> {
                val binding = ItemSelectMealsMealGridItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                // The grid holder receives showMealDetailsListener but no expand callback.
                MenuPreviewMealGridViewHolder(binding, styleProvider, showMealDetailsListener, menuPreviewMealFeature)
            }

            VIEW_TYPE_SPACE -> {
                // The spacer uses a plain View built in code with no layout inflation. Its size
                // therefore comes only from SpaceListItemViewHolder.
                SpaceListItemViewHolder(parent.context, View(parent.context))
            }

            VIEW_TYPE_CONTROLS -> {
                val binding = ItemSelectMealControlsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                MealListControlsViewHolder(
                    binding = binding,
                    styleProvider = styleProvider,
                    onListViewClicked = onListViewClicked,
                    onGridViewClicked = onGridViewClicked,
                    onExpandCollapseClicked = onExpandCollapseClicked,
                )
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
            ?: throw IllegalStateException("No item for position $position")

        // Dispatch uses the holder's view type, which was fixed when the holder was created. The
        // item is cast with as? so an item that no longer matches is skipped instead of crashing.
        // VIEW_TYPE_SPACE has no branch, so spacer holders are never bound.
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                val item = item as? PreviewMealListItem.Header
                item?.let {
                    (holder as MenuPreviewCategoryViewHolder).bind(it.meal)
                }
            }

            // LIST and GRID dishes both carry previewDish but go to different holder classes,
            // chosen by the item's viewMode.
            VIEW_TYPE_VERTICAL_LIST -> {
                val item = item as? PreviewMealListItem.Dish
                item?.let {
                    (holder as MenuPreviewMealListViewHolder).bind(it.previewDish)
                }
            }

            VIEW_TYPE_GRID -> {
                val item = item as? PreviewMealListItem.Dish
                item?.let {
                    (holder as MenuPreviewMealGridViewHolder).bind(it.previewDish)
                }
            }

            // The controls holder is bound with the item's controls state, and the click callbacks
            // were wired when the holder was created.
            VIEW_TYPE_CONTROLS -> {
                val item = item as? PreviewMealListItem.Controls
                item?.let {
                    (holder as MealListControlsViewHolder).bind(it.controls)
                }
            }
        }
    }
}
