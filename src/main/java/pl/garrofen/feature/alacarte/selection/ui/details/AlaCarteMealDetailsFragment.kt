/*
 * Shows one dish's details as a fragment layered over its parent, and the fragment removes itself
 * on back press or on the toolbar's right action. The dish is read once from the view model's
 * state when the view is created. It fills the toolbar, the description, an optional photo and a
 * list of fully expanded portion sizes whose count buttons do nothing. The name with its tags is
 * set only when the view model sends SetupDishName, after prepareTagsList has been called.
 */
package pl.garrofen.feature.alacarte.selection.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentAlaCarteMealDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCartePortionSizeAdapter

/**
 * Overlay with an à la carte dish: its name with tags, photo, description with ingredients and
 * allergens, and the nutrition of each portion size.
 */
@AndroidEntryPoint(Fragment::class)
class AlaCarteMealDetailsFragment : Hilt_AlaCarteMealDetailsFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var alaCarteSelectionFeature: AlaCarteSelectionFeature

    private val binding by viewBinding(FragmentAlaCarteMealDetailsBinding::inflate)

    private val viewModel: AlaCarteMealDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it stops intercepting once this view is
        // destroyed; being enabled, it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = close()
            }
        )
        // uiState is read only once here, so later changes to it are not reflected in these views.
        val meal = viewModel.uiState.value.meal
        styleProvider.styleToolbar(binding.toolbar)
        binding.toolbar.setToolbarTitle(meal.mealName)
        binding.toolbar.onRightActionClick = { close() }
        binding.description.text = meal.description.toSpanny(requireContext(), meal.ingredientsAllergensShowPolicy)
        val photo = meal.description.photo
        // The photo shows only when its URL is not blank and the dish's setting allows photos; the
        // same placeholder is shown while loading and after a failed load.
        binding.mealImage.isVisible = photo.isNotBlank() && meal.showDishPhotosInMenu
        if (binding.mealImage.isVisible) {
            Glide.with(binding.mealImage)
                .load(photo)
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .into(binding.mealImage)
        }
        // Both listeners are empty, so the portion rows show counts without letting them change on
        // this screen.
        val portionsAdapter = AlaCartePortionSizeAdapter(
            styleProvider = styleProvider,
            alaCarteSelectionFeature = alaCarteSelectionFeature,
            decrementListener = {},
            incrementListener = {},
            unitsOfMeasurement = viewModel.getUnitsOfMeasurement(),
            showDishWeightInMenu = viewModel.showDishWeightInMenu(),
        )
        binding.portionSizesList.adapter = portionsAdapter
        // Each portion is copied with expanded set to true, so every size is shown open.
        portionsAdapter.submitList(meal.description.dishPortionSizes.map { it.copy(expanded = true) })
        // The collector is launched before prepareTagsList runs, and binding.name is filled only
        // from SetupDishName events.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is AlaCarteMealDetailsViewModel.MealDetailsEvent.SetupDishName ->
                    alaCarteSelectionFeature.setMealName(requireContext(), binding.name, event.dishName, event.tagsList)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.prepareTagsList()
    }

    private fun close() {
        // commitAllowingStateLoss lets the removal go ahead even after the activity's state has
        // been saved, where commit would throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val ALA_CARTE_MEAL_DETAILS_ARG = "ALA_CARTE_MEAL_DETAILS_ARG"

        fun newInstance(mealDetails: UiAlaCarteMealDetails) = AlaCarteMealDetailsFragment().apply {
            arguments = bundleOf(ALA_CARTE_MEAL_DETAILS_ARG to mealDetails)
        }
    }
}
