/*
 * Shows one addition's name, description, price and square picture over the current screen, and
 * removes itself on back or on the toolbar's right action. newInstance puts the addition into the
 * arguments under ALA_CARTE_ADDITION_DETAILS_ARG, and onViewCreated takes the addition to show
 * from the view model.
 */
package pl.garrofen.feature.alacarte.selection.ui.additiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentAlaCarteAdditionDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Overlay with an à la carte addition's picture, description and price.
 */
@AndroidEntryPoint(Fragment::class)
class AlaCarteAdditionDetailsFragment : Hilt_AlaCarteAdditionDetailsFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    private val binding by viewBinding(FragmentAlaCarteAdditionDetailsBinding::inflate)

    private val viewModel: AlaCarteAdditionDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback goes away with the view. While it is
        // present, it takes back presses and closes only this overlay.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = close()
            }
        )
        val addition = viewModel.addition
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleTextViewWithMainColor(binding.price)
        binding.toolbar.setToolbarTitle(addition.name)
        binding.toolbar.onRightActionClick = { close() }
        binding.description.text = addition.description.orEmpty()
        binding.price.text = addition.formattedPrice
        // Uses the last of the square sizes. When no URL results, the image view is hidden and
        // Glide is not called.
        val imageUrl = ImageManager.mapSquareImageURL(addition.image?.squareImage, addition.image?.squareSizes?.lastOrNull())
        binding.additionImage.isVisible = imageUrl != null
        if (imageUrl != null) {
            // The same placeholder shows while loading and on failure.
            Glide.with(binding.additionImage)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .into(binding.additionImage)
        }
    }

    private fun close() {
        // A plain removal without the back stack. commitAllowingStateLoss lets it run even after
        // the state was saved, though the removal may then be missing when that state is restored.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val ALA_CARTE_ADDITION_DETAILS_ARG = "ALA_CARTE_ADDITION_DETAILS_ARG"

        /**
         * bundleOf stores the addition as a Parcelable under the argument key.
         */
        fun newInstance(addition: UiAlaCarteAddition) = AlaCarteAdditionDetailsFragment().apply {
            arguments = bundleOf(ALA_CARTE_ADDITION_DETAILS_ARG to addition)
        }
    }
}
