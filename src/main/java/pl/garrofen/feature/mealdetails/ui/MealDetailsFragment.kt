/*
 * Shows one dish and closes in one of two ways. isOverlay checks the arguments for the key that
 * newInstance sets. An overlay handles back itself and removes itself, while a navigation
 * destination navigates up. onViewCreated styles the toolbar, starts collecting view model events
 * and binds the meal from the current state. The title arrives separately, as a SetupDishName
 * event with the name and its tag drawable ids.
 */
package pl.garrofen.feature.mealdetails.ui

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
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentMealDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.utils.CenteredImageSpan

/**
 * Shows one dish: name with its tag icons, photo, description, nutrition and, for a reviewed
 * dish, the rating, comment and the catering's reply. Opened as an overlay through newInstance or
 * as a navigation destination.
 */
@AndroidEntryPoint(Fragment::class)
class MealDetailsFragment : Hilt_MealDetailsFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentMealDetailsBinding::inflate)

    private val viewModel: MealDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it goes away with the view; only an
        // overlay needs it, to remove itself on back.
        if (isOverlay()) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        close()
                    }
                },
            )
        }
        styleProvider.styleToolbar(binding.toolbar)
        binding.toolbar.onLeftActionClick = { close() }
        // The title is set only from SetupDishName events, so collection starts before bindMeal
        // asks the view model for the tags.
        observeEvents()
        // The meal is read once from the current uiState value, and later changes to uiState are
        // not bound here.
        bindMeal(viewModel.uiState.value.meal)
    }

    private fun observeEvents() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is MealDetailsViewModel.MealDetailsEvent.SetupDishName -> setDishName(event.dishName, event.tagsList)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun bindMeal(meal: UiMealDetails) {
        viewModel.prepareTagsList(meal.description.dishName)
        val photo = meal.description.photo
        // Both conditions must hold: with photos enabled but a blank photo such as "  ", the image
        // is hidden and Glide is not called.
        val showPhoto = meal.showDishPhotosInMenu && !photo.isNullOrBlank()
        binding.mealImage.isVisible = showPhoto
        if (showPhoto) {
            Glide.with(binding.mealImage)
                .load(photo)
                .placeholder(R.drawable.placeholder_news_details)
                .error(R.drawable.placeholder_news_details)
                .into(binding.mealImage)
        }
        binding.mealDescription.text = meal.description.toSpanny(
            requireContext(),
            meal.ingredientsAllergensShowPolicy,
            viewModel.unitsOfMeasurement,
            viewModel.showDishWeightInMenu(),
        )
        bindRating(meal)
    }

    /**
     * The rating block shows only for a reviewed dish; comment and reply each show only when they
     * hold text.
     */
    private fun bindRating(meal: UiMealDetails) {
        val rating = meal.rating
        binding.ratingContainer.isVisible = rating != null
        // Stops after hiding the container, so the rating bar is neither styled nor filled for a
        // dish without a review.
        if (rating == null) return
        styleProvider.styleRatingBar(binding.ratingBar)
        binding.ratingBar.rating = rating
        binding.ratingComment.text = meal.comment
        binding.ratingComment.isVisible = !meal.comment.isNullOrBlank()
        binding.ratingCompanyComment.text = meal.reply
        binding.ratingCompanyComment.isVisible = !meal.reply.isNullOrBlank()
    }

    private fun setDishName(dishName: String, tags: List<Int>) {
        val name = Spanny(dishName)
        // Tags are appended in list order, each after a space, so two tags give the name, space,
        // first icon, space, second icon.
        tags.forEach { tag ->
            name.append(" ")
            name.append("", CenteredImageSpan(requireContext(), tag))
        }
        binding.mealTitle.text = name
    }

    private fun isOverlay() = arguments?.containsKey(MEAL_DETAILS_ALTERNATIVE_ARG) == true

    /**
     * An overlay removes itself; a navigation destination goes back in its graph.
     */
    private fun close() {
        if (isOverlay()) {
            // commitAllowingStateLoss does not throw if the activity's state is already saved, but
            // the removal may then be lost on restore.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        } else {
            findNavController().navigateUp()
        }
    }

    companion object {
        const val MEAL_DETAILS_ALTERNATIVE_ARG = "MEAL_DETAILS_ALTERNATIVE_ARG"

        /**
         * The meal goes into the arguments under MEAL_DETAILS_ALTERNATIVE_ARG, and that key's
         * presence is what makes isOverlay true.
         */
        fun newInstance(mealDetails: UiMealDetails) = MealDetailsFragment().apply {
            arguments = bundleOf(MEAL_DETAILS_ALTERNATIVE_ARG to mealDetails)
        }
    }
}
