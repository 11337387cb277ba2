/*
 * Shows a loyalty reward received through navigation arguments and lets the user order it.
 * onViewCreated wires the toolbar and button, styles the views, fills them from the arguments and
 * then observes the view model's order state. The order button opens a confirmation dialog. Its
 * positive action disables the button and asks the view model to order the reward by id. The
 * Progress, Success and Error states then drive the progress bar, the button, a success dialog or
 * the error handler. Confirming the success dialog navigates to the loyalty program screen.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

import javax.inject.Inject

import pl.garrofen.R
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentLoyaltyRewardDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.loyalty.LoyaltyViewsUtils
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.loyaltyrewarddetails.network.model.UiLoyaltyRewardOrdered
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getDimenPixel

@AndroidEntryPoint(Fragment::class)
class LoyaltyRewardDetailsFragment : Hilt_LoyaltyRewardDetailsFragment(), ViewLifecycleOwner {

    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var errorHandler: ErrorHandler
    @Inject lateinit var styleProvider: StyleProvider
    @Inject lateinit var viewsUtils: LoyaltyViewsUtils

    private val binding by viewBinding(FragmentLoyaltyRewardDetailsBinding::inflate)
    private val viewModel: LoyaltyRewardDetailsViewModel by viewModels()
    /**
     * Lazy, so the arguments are read on first use, when they are attached. requireArguments
     * throws if the fragment has none.
     */
    private val reward by lazy { LoyaltyRewardDetailsFragmentArgs.fromBundle(requireArguments()).reward }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupButton()
        styleViews()
        fillViewsFromArgs()
        // Observing comes after fillViewsFromArgs, so any rendered order state overrides the
        // button state that was set from the points check.
        observeRewardsFetchState()
    }

    private fun observeRewardsFetchState() = viewModel.orderRewardFetchState.observeBy {
        renderOrderRewardFetchState(it)
    }

    private fun renderOrderRewardFetchState(it: FetchState<UiLoyaltyRewardOrdered>) {
        when (it) {
            is FetchState.Progress -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.makeOrder.isEnabled = false
            }
            is FetchState.Success -> {
                binding.progressBar.visibility = View.GONE
                // The button stays disabled after success, so the same reward cannot be ordered
                // again from this screen.
                binding.makeOrder.isEnabled = false
                showRewardOrderedDialog()
            }
            is FetchState.Error -> {
                binding.progressBar.visibility = View.GONE
                // Re-enabled on error so the user can retry the order.
                binding.makeOrder.isEnabled = true
                errorHandler.makeError(it.cause)
            }
        }
    }

    private fun showRewardOrderedDialog() {
        AppDialog.makeConfirmationDialog(
            context = requireContext(),
            title = "",
            message = getString(R.string.loyaltyProgramconfirmRewardOrdersuccess),
            buttonTextColor = styleProvider.mainColor,
        ) {
            // Runs when the user confirms the success dialog.
            navigateToLoyaltyProgram()
        }
    }

    private fun fillViewsFromArgs() = with(binding) {
        Glide.with(image)
            .load(reward.imageUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(root.getDimenPixel(R.dimen.image_corner_radius))
            )
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(image)
        name.text = reward.name
        description.text = reward.description
        // The reward cost is formatted with group separators according to app preferences and put
        // into the points-abbreviation string.
        points.text = getString(R.string.loyaltyProgrampointsAbbreviation, reward.pointsForReward.formatWithGroupSeparators(appPreferences))
        // Enabled only when the user can afford the reward. For example, 120 user points against a
        // cost of 150 disables it, and 150 against 150 enables it.
        makeOrder.isEnabled = reward.userPoints >= reward.pointsForReward
        // Fills the progress view with the user's points against the reward cost.
        viewsUtils.setPoints(pointsProgress, reward.userPoints, reward.pointsForReward)
    }

    private fun setupButton() {
        binding.makeOrder.setOnClickListener {
            showOrderRewardConfirmationDialog()
        }
    }

    private fun showOrderRewardConfirmationDialog() {
        // The positive action disables the button before the request starts, so a second tap
        // cannot start another order before the Progress state arrives.
        AppDialog.makeDialog(
            context = requireContext(),
            title = getString(R.string.loyaltyProgramorderReward),
            message = getString(R.string.loyaltyProgramorderRewardQuestion),
            styleProvider.mainColor,
            positiveAction = {
                binding.makeOrder.isEnabled = false
                viewModel.orderReward(reward.id)
            }
        )
    }

    private fun setupToolbar() {
        // The toolbar's left action uses the activity's normal back handling.
        binding.toolbar.setOnLeftActionClick { requireActivity().onBackPressed() }
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleButtonColorState(binding.makeOrder)
    }

    private fun navigateToLoyaltyProgram() {
        // safeNavigate goes through the generated directions to the loyalty program screen.
        findNavController().safeNavigate(LoyaltyRewardDetailsFragmentDirections.actionLoyaltyRewardDetailsFragmentToLoyaltyProgramFragment())
    }
}
