/*
 * Shows the dishes of one MealCategory, received as a Parcelable argument, in a vertical list
 * where one can be chosen. The pick is published to the injected PickAMealStore as the category id
 * plus the item id, and the overlay then removes itself from its parent fragment manager.
 * Expansion state lives only in the meals field, which is replaced with new copies and redrawn one
 * row at a time. The back press and the toolbar's left action close the overlay without publishing
 * anything.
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
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealCategory
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealsMealListItemViewHolder
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.UiMealItem

/**
 * Overlay over the meal selection listing every dish one meal category can be served as. Picking
 * one hands it to PickAMealStore, whose page selects it, and closes the overlay.
 */
@AndroidEntryPoint(Fragment::class)
class PickAMealFragment : Hilt_PickAMealFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var mealsFeature: MealsFeature

    @Inject
    lateinit var selectDeliveryMealsFeature: SelectDeliveryMealsFeature

    @Inject
    lateinit var pickAMealStore: PickAMealStore

    private val binding by viewBinding(FragmentPickAMealBinding::inflate)

    /**
     * Set in onViewCreated from the argument, so reading it any earlier throws
     * UninitializedPropertyAccessException; onMealPicked takes its mealUniqueCategoryId.
     */
    private lateinit var category: MealCategory

    /**
     * The category's dishes shown as a single choice, the chosen one checked.
     */
    private var meals: List<UiMealItem> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion throws if the fragment was built without newInstance, because
        // only newInstance stores the category under this key.
        category = requireArguments().getParcelable(MEAL_CATEGORY_ARG)!!
        // The callback is tied to viewLifecycleOwner, so it goes away with the view, and it is
        // created enabled, so a back press closes this overlay instead of reaching the activity's
        // other handlers.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    close()
                }
            },
        )
        styleProvider.styleToolbar(binding.toolbar)
        binding.toolbar.setToolbarTitle(category.title)
        binding.toolbar.onLeftActionClick = { close() }
        // Each item is copied as SINGLE_SELECT with hiddenFromUser false, so items hidden on the
        // page are listed here too; the copies leave category.meals unchanged.
        meals = category.meals.map { it.copy(selectionType = UiMealSelectionType.SINGLE_SELECT, hiddenFromUser = false) }
        binding.mealsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.mealsRecycler.adapter = MealsAdapter()
    }

    /**
     * The result is stored before closing; PickAMealStore keeps it in a StateFlow until the page
     * calls onMealPickConsumed, so it outlives this overlay.
     */
    private fun onMealPicked(meal: UiMealItem) {
        pickAMealStore.onMealPicked(
            PickAMealStore.UpdatedCategoryResult(
                categoryId = category.mealUniqueCategoryId,
                selectedItemId = meal.itemId,
            ),
        )
        close()
    }

    private fun close() {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where a plain commit would throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    private inner class MealsAdapter : RecyclerView.Adapter<SelectMealsMealListItemViewHolder>() {

        /**
         * This is the same row holder the selection page uses; the decrement, increment and
         * exchange callbacks are empty lambdas, so only picking and expanding have an effect here.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectMealsMealListItemViewHolder(
            context = parent.context,
            binding = ItemSelectMealsMealListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            styleProvider = styleProvider,
            selectDeliveryMealsFeature = selectDeliveryMealsFeature,
            mealsFeature = mealsFeature,
            itemSelectedListener = ::onMealPicked,
            onExpandArrowClicked = ::onMealExpanded,
            onDecrementMeal = {},
            onIncrementMeal = {},
            onExchangeMealClicked = {},
        )

        override fun getItemCount() = meals.size

        override fun onBindViewHolder(holder: SelectMealsMealListItemViewHolder, position: Int) {
            holder.bind(meals[position])
        }

        /**
         * Looks the row up by itemId, not by instance. For ids [5, 7, 9] with 7 expanded, position
         * is 1, the list is rebuilt with item 7 set to expanded, and only row 1 is rebound. An id
         * not in the list leaves everything unchanged.
         */
        private fun onMealExpanded(meal: UiMealItem, expanded: Boolean) {
            val position = meals.indexOfFirst { it.itemId == meal.itemId }
            if (position == -1) return
            meals = meals.map { if (it.itemId == meal.itemId) it.copy(expanded = expanded) else it }
            notifyItemChanged(position)
        }
    }

    companion object {
        private const val MEAL_CATEGORY_ARG = "PickAMealFragment_mealCategory"

        /**
         * Use this instead of the constructor, because onViewCreated requires the category
         * argument.
         */
        fun newInstance(mealCategory: MealCategory) = PickAMealFragment().apply {
            arguments = bundleOf(MEAL_CATEGORY_ARG to mealCategory)
        }
    }
}
