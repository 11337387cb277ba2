/*
 * Shows the caterings handed in through navigation arguments and lets the user pick one. The
 * adapter forwards a tap to the view model. When the view model emits navigateToPasswordInput, the
 * fragment opens the password screen with that catering's endpoint URL, the login and any deep
 * link data. The toolbar is tinted from the deep link colour, or styled by StyleProvider
 * otherwise.
 */
package pl.garrofen.feature.login.ui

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
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentLoginChooseCateringBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.login.ui.model.DeepLinkData
import pl.garrofen.feature.login.ui.model.LoginChooseCateringFragmentViewModel
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.resetpassword.ui.screens.selectcatering.adapter.UserCateringAdapter
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.toColorOrNull

@AndroidEntryPoint(Fragment::class)
class LoginChooseCateringFragment : Hilt_LoginChooseCateringFragment(), ViewLifecycleOwner {

    private val binding: FragmentLoginChooseCateringBinding by viewBinding(FragmentLoginChooseCateringBinding::inflate)
    private val viewModel: LoginChooseCateringFragmentViewModel by viewModels()
    private val args: LoginChooseCateringFragmentArgs by navArgs()
    /**
     * Both are set in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var caterings: List<UiUserCatering>
    lateinit var login: String
    private var deepLinkData: DeepLinkData? = null

    /**
     * Being lazy, the adapter and its bound reference to the view model are created on first use
     * inside onViewCreated.
     */
    private val userCateringsAdapter by lazy {
        UserCateringAdapter(viewModel::userCateringSelected)
    }

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toList copies the argument array into a list the adapter can take.
        caterings = args.userCaterings.toList()
        login = args.userLogin
        deepLinkData = args.deepLinkData
        setupCateringsRecycler()
        setupToolbar()
        // The list is submitted only after the recycler has been given this adapter.
        userCateringsAdapter.submitList(caterings)
        // Each value from navigateToPasswordInput triggers a navigation with the selected
        // catering.
        observeBy(viewModel.navigateToPasswordInput) {
            navigateToPasswordInput(it)
        }
    }

    private fun setupCateringsRecycler() {
        binding.userCateringsRecycler.adapter = userCateringsAdapter
    }

    /**
     * deepLinkData may be null here and is passed on as it is.
     */
    private fun navigateToPasswordInput(catering: UiUserCatering) {
        findNavController().safeNavigate(
            LoginChooseCateringFragmentDirections.actionLoginChooseCateringFragmentToLoginPasswordFragment(
                catering.endpointUrl,
                login,
                deepLinkData
            )
        )
    }

    private fun setupToolbar() {
        // The elvis branch runs whenever this chain yields null: when deepLinkData is null, or
        // when the colour is absent or toColorOrNull rejects it. A successful tint returns Unit,
        // so styleToolbar is skipped.
        deepLinkData?.let {
            // A missing or malformed colour string from the deep link leaves the icon untinted.
            it.deepLinkBackgroundColor?.toColorOrNull()?.let { iconColor ->
                binding.toolbar.leftActionIcon.setColorFilter(iconColor)
            }
        } ?: styleProvider.styleToolbar(binding.toolbar)
        // The left action hands back handling to the activity.
        binding.toolbar.setOnLeftActionClick {
            requireActivity().onBackPressed()
        }
    }
}
