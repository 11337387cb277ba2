/*
 * Shows the dishes of one UiMealCategory, received as a Parcelable argument, as a single-choice
 * list. The chosen dish is sent to the injected PickAMenuMealStore as its orderDayMealId and id,
 * and the overlay then removes itself. The dishes field holds the displayed copies and is rebuilt
 * whenever a row is expanded or collapsed. Back press and the toolbar's left action both close the
 * overlay without sending a result. It shares its layout and row layout with PickAMealFragment but
 * uses the menu's view holder and model.
 */
package pl.garrofen.feature.selectdeliverymeals.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentPickAMealBinding
import pl.garrofen.databinding.ItemSelectMealsMealListItemBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.MenuMealFeature
import pl.garrofen.feature.menu.ui.delegates.MenuMealListViewHolder
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType

/**
 * Overlay over the day's menu listing every dish one meal can be served as. Picking a dish hands
 * it to PickAMenuMealStore, whose listener on the menu page saves the choice, and closes the
 * overlay.
 */
@AndroidEntryPoint(Fragment::class)
class PickAMenuMealFragment : Hilt_PickAMenuMealFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var mealsFeature: MealsFeature

    @Inject
    lateinit var menuMealFeature: MenuMealFeature

    @Inject
    lateinit var pickAMenuMealStore: PickAMenuMealStore

    private val binding by viewBinding(FragmentPickAMealBinding::inflate)

    /**
     * The meal's dishes shown as a single choice, with the chosen one marked.
     */
    private var dishes: List<UiMealDish> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws a NullPointerException if the fragment was not created through newInstance, since
        // only newInstance puts the category under MEAL_CATEGORY_ARG.
        val category = requireArguments().getParcelable<UiMealCategory>(MEAL_CATEGORY_ARG)!!
        // The callback is scoped to viewLifecycleOwner and enabled from the start, so while the
        // view exists a back press only closes this overlay.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    close()
                }
            },
        )
        styleProvider.styleToolbar(binding.toolbar)
        binding.toolbar.setToolbarTitle(category.name)
        binding.toolbar.onLeftActionClick = { close() }
        // Copies each dish as SINGLE_SELECT with its checkbox shown and reviewable false, leaving
        // category.dishes untouched. Together with the empty onRateClicked below, this means
        // rating cannot be started from the overlay.
        dishes = category.dishes.map {
            it.copy(
                selectionType = UiMealSelectionType.SINGLE_SELECT,
                isCheckboxVisible = true,
                reviewable = false,
            )
        }
        binding.mealsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.mealsRecycler.adapter = DishesAdapter()
    }

    /**
     * orderDayMealId is read from the dish, not from the category, so each dish must carry the id
     * of the meal it belongs to. The store keeps the result until the menu page calls
     * onMealPickConsumed.
     */
    private fun onDishPicked(dish: UiMealDish) {
        pickAMenuMealStore.onMealPicked(
            PickAMenuMealStore.UpdatedCategoryResult(
                orderDayMealId = dish.orderDayMealId,
                selectedItemId = dish.id,
            ),
        )
        close()
    }

    /**
     * commitAllowingStateLoss keeps the removal from throwing when it runs after the activity has
     * saved its state.
     */
    private fun close() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * Rows are the menu's own dish rows; expanding one redraws it with its details.
     */
    private inner class DishesAdapter : RecyclerView.Adapter<MenuMealListViewHolder>() {

        /**
         * Only selecting and expanding are wired up. The rate, decrement, increment and exchange
         * callbacks are empty, so those controls do nothing in this overlay.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuMealListViewHolder(
            context = parent.context,
            binding = ItemSelectMealsMealListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            styleProvider = styleProvider,
            onDishSelected = ::onDishPicked,
            onRateClicked = {},
            onExpandArrowClicked = { dish, expanded -> onDishExpanded(dish, expanded) },
            mealsFeature = mealsFeature,
            onDecrementMeal = {},
            onIncrementMeal = {},
            onExchangeMealClicked = {},
            menuMealFeature = menuMealFeature,
        )

        override fun getItemCount() = dishes.size

        override fun onBindViewHolder(holder: MenuMealListViewHolder, position: Int) {
            holder.bind(dishes[position])
        }

        /**
         * Matches by dish id. With ids [3, 8] and dish 8 collapsed, position is 1, dish 8 is
         * copied with expanded false, and only row 1 is rebound. An unknown id returns with
         * nothing changed.
         */
        private fun onDishExpanded(dish: UiMealDish, expanded: Boolean) {
            val position = dishes.indexOfFirst { it.id == dish.id }
            if (position == -1) return
            dishes = dishes.map { if (it.id == dish.id) it.copy(expanded = expanded) else it }
            notifyItemChanged(position)
        }
    }

    companion object {
        private const val MEAL_CATEGORY_ARG = "PickAMenuMealFragment_mealCategory"

        /**
         * The only way to supply the category argument that onViewCreated requires.
         */
        fun newInstance(mealCategory: UiMealCategory) = PickAMenuMealFragment().apply {
            arguments = bundleOf(MEAL_CATEGORY_ARG to mealCategory)
        }
    }
}
