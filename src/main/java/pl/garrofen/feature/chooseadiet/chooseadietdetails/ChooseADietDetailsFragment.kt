/*
 * Shows the diet from the navigation arguments and turns the view model's events into navigation.
 * onViewCreated fills every view once from viewModel.diet. It sends the back and menu clicks to
 * the view model, which queues them as events in a buffered channel. The fragment collects that
 * flow while its view lives, then navigates up or opens the menu preview for the event's diet id.
 */
package pl.garrofen.feature.chooseadiet.chooseadietdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.navigateUpWithActivityHandling
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentChooseADietDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.chooseadiet.chooseadietdetails.ChooseADietDetailsViewModel.ChooseADietDetailsEvent
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs

/**
 * A diet's image, name, price and description, with a button that opens its menu.
 */
@AndroidEntryPoint(Fragment::class)
class ChooseADietDetailsFragment : Hilt_ChooseADietDetailsFragment() {

    private val binding by viewBinding(FragmentChooseADietDetailsBinding::inflate)
    /**
     * Scoped to this fragment, so the view model and the diet it read from the arguments outlive a
     * configuration change.
     */
    private val viewModel: ChooseADietDetailsViewModel by viewModels()

    /**
     * Hilt injects it when the fragment attaches, before onViewCreated reads it.
     */
    @Inject
    lateinit var styleProvider: StyleProvider

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val diet = viewModel.diet
        with(binding) {
            styleProvider.styleToolbar(toolbar)
            // Back goes through the view model as a NavigateUp event instead of navigating here
            // directly.
            toolbar.onLeftActionClick = viewModel::onBackClicked
            dietName.text = diet.name
            dietDescription.text = diet.description
            dietPrice.isVisible = diet.price.isNotBlank()
            dietPrice.text = diet.price
            styleProvider.styleTextViewWithMainColor(dietPrice)
            // Uses the last of the image's square sizes. The error drawable is the same
            // placeholder, so a failed load looks like one still loading.
            Glide.with(dietImage)
                .load(
                    ImageManager.mapSquareImageURL(diet.image?.squareImage, diet.image?.squareSizes?.lastOrNull())
                        ?: ""
                )
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .into(dietImage)
            navigateToMenuPreview.isVisible = viewModel.isMenuButtonVisible
            styleProvider.styleButtonColor(navigateToMenuPreview)
            navigateToMenuPreview.setOnClickListener { viewModel.onMenuClicked() }
        }
        // Collected on the view's lifecycle scope, so collection ends with the view. Events sent
        // while there is no view wait in the channel buffer, and each one is received only once.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                ChooseADietDetailsEvent.NavigateUp ->
                    findNavController().navigateUpWithActivityHandling(this)

                is ChooseADietDetailsEvent.NavigateToMenuPreview -> findNavController().safeNavigate(
                    ChooseADietDetailsFragmentDirections.actionChooseADietDetailsFragmentToMenuPreviewFragment(
                        MenuPreviewFragmentArgs(event.dietId, null)
                    )
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
