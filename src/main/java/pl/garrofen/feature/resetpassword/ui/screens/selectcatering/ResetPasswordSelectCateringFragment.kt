/*
 * Shows the caterings passed in as navigation arguments and lets the user pick one to receive a
 * password-reset link. onViewCreated sets up the toolbar and list, subscribes to the view model's
 * LiveData, and then hands the arguments to the view model. Taps on a list row go through the
 * adapter to viewModel.onCateringClicked. The view model's results come back through the
 * observers: the list, the progress bar, error messages, and a navigation event that opens the
 * confirmation screen.
 */
package pl.garrofen.feature.resetpassword.ui.screens.selectcatering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentResetPasswordSelectCateringBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode
import pl.garrofen.feature.resetpassword.ui.screens.selectcatering.adapter.UserCateringAdapter
import pl.garrofen.utils.toColorOrNull

@AndroidEntryPoint(Fragment::class)
internal class ResetPasswordSelectCateringFragment : Hilt_ResetPasswordSelectCateringFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentResetPasswordSelectCateringBinding::inflate)
    private val viewModel: ResetPasswordSelectCateringViewModel by viewModels()
    private val args: ResetPasswordSelectCateringFragmentArgs by navArgs()
    /**
     * The adapter is created on first use in setupCateringsRecycler, and its click callback
     * forwards the tapped catering straight to the view model.
     */
    private val userCateringsAdapter: UserCateringAdapter by lazy { UserCateringAdapter(viewModel::onCateringClicked) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The viewBinding delegate inflates the layout, and the root of the binding is the
        // fragment's view.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
        // This runs each time the view is created, so the mode and the list are set again from the
        // arguments whenever the view is recreated.
        viewModel.onViewCreated(args)
    }

    private fun observeViewModel() {
        observeBy(
                viewModel.userCaterings,
                userCateringsAdapter::submitList
        )
        observeBy(
                viewModel.showErrorSnackbar,
                errorHandler::makeError
        )
        // The progress bar is shown only while the view model reports a request in flight and is
        // removed from the layout otherwise.
        observeBy(viewModel.isLoading) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        observeBy(
                viewModel.navigateToResetPasswordConfirmation,
                ::navigateToResetPasswordConfirmation
        )
    }

    private fun navigateToResetPasswordConfirmation(mode: ResetPasswordMode) {
        // The mode from the event and the deep-link data, which may be null, are both passed on to
        // the confirmation screen.
        val navDirections = ResetPasswordSelectCateringFragmentDirections
                .actionResetPasswordSelectCateringFragmentToResetPasswordConfirmationFragment(mode, args.deepLinkData)
        findNavController().safeNavigate(navDirections)
    }

    private fun setupViews() {
        setupToolbar()
        setupCateringsRecycler()
    }

    private fun setupCateringsRecycler() {
        binding.userCateringsRecycler.adapter = userCateringsAdapter
    }

    private fun setupToolbar() {
        val deepLinkData = args.deepLinkData
        if (deepLinkData != null) {
            // A missing or unparsable deep-link colour leaves the back icon untinted. With deep-link
            // data, only the back icon is tinted. Without it, the style provider styles the whole
            // toolbar.
            deepLinkData.deepLinkBackgroundColor?.toColorOrNull()?.let { color ->
                binding.toolbar.leftActionIcon.setColorFilter(color)
            }
        } else {
            // This branch is taken only without deep-link data, so the shared toolbar style never
            // overrides a deep-link tint.
            styleProvider.styleToolbar(binding.toolbar)
        }
        binding.toolbar.setOnLeftActionClick {
            // The toolbar's left action behaves like the system back button.
            requireActivity().onBackPressed()
        }
    }
}
