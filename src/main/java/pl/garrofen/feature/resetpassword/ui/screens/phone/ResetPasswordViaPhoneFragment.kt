/*
 * Lets the user pick a calling code and enter a phone number to start a password reset, while the
 * view model does validation, fetching and the request itself. onViewCreated first works out one
 * accent color, styles the toolbar and button, then attaches observers and starts the view model.
 * Observed streams drive the loading and content views, the spinner, button state, the input
 * error, an error dialog and two navigation targets. Both targets receive PHONE mode and the
 * incoming deep-link data unchanged.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates
import pl.garrofen.R
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentResetPasswordViaPhoneBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.callingcode.CallingCodeAdapter
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.extensions.requireEditText
import pl.garrofen.feature.common.extensions.selectSpinnerItemByValue
import pl.garrofen.feature.common.extensions.setErrorOrHint
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.model.DeepLinkData
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.getColor
import pl.garrofen.utils.adapter.arrayItemSelectedListener
import pl.garrofen.utils.toColorOrNull

@AndroidEntryPoint(Fragment::class)
class ResetPasswordViaPhoneFragment : Hilt_ResetPasswordViaPhoneFragment(), ViewLifecycleOwner {
    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider
    private val binding by viewBinding(FragmentResetPasswordViaPhoneBinding::inflate)
    private val viewModel: ResetPasswordViaPhoneViewModel by viewModels()

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * The notNull delegate throws IllegalStateException if this is read before onViewCreated
     * assigns it, so the observers and dialog that use it rely on that order.
     */
    private var customBackgroundColor by Delegates.notNull<Int>()

    private val args: ResetPasswordViaPhoneFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Precedence is the deep-link color, then the company color, then the app default. A
        // deep-link color that is missing or unparseable falls through to the next source.
        customBackgroundColor = args.deepLinkData?.deepLinkBackgroundColor?.toColorOrNull()
            ?: appPreferences.companyStorage.backgroundColor
                ?: this.getColor(R.color.appMainColor)
        setupViews()
        // Observers are attached before the view model is told the view exists, which is what
        // triggers the calling-code fetch and analytics logging.
        observeViewModel()
        viewModel.logRecoverPasswordEvents()
        viewModel.onViewCreated(requireContext())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The watcher is added after the superclass call, so text put back by view state
        // restoration is not reported through it.
        val etPhone = binding.phoneNumberInput.requireEditText()
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit forwards the whole current text, and the view model answers through
            // isButtonEnabled and phoneInputErrorMessage.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPhoneInputChanged(s.toString())
            }
        })
    }

    private fun observeViewModel() {
        observeBy(viewModel.callingCodesFetchState) { renderCallingCodesFetchState(it) }
        // This replaces any background set by setupButton whenever it emits. For example, a deep
        // link with an unparseable background color makes customBackgroundColor fall back to the
        // company color, so the enabled button shows the company color.
        observeBy(viewModel.isButtonEnabled) {
            binding.nextButton.isEnabled = it
            if (it) {
                binding.nextButton.styleBackgroundColor(customBackgroundColor)
            } else {
                binding.nextButton.styleBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.disabledViewBackgroundColor)
                )
            }
        }
        observeBy(viewModel.isButtonLoading) { binding.nextButton.setLoading(it) }
        // The method reference hands each emitted message straight to the phone input's
        // error-or-hint display.
        observeBy(viewModel.phoneInputErrorMessage, binding.phoneNumberInput::setErrorOrHint)
        observeBy(viewModel.showErrorDialog) { showErrorDialog(it) }
        observeBy(viewModel.navigateToCateringList) { navigateToCateringList(it) }
        observeBy(viewModel.navigateToResetPasswordConfirmation) { navigateToResetPasswordConfirmation() }
    }

    /**
     * Progress and Success swap the spinner for the content. Error hides only the progress bar, so
     * content hidden by an earlier Progress stays hidden behind the error view.
     */
    private fun renderCallingCodesFetchState(
        state: FetchState<ResetPasswordViaPhoneViewModel.CallingCodeSuccessData>,
    ) = when (state) {
        is FetchState.Progress -> {
            binding.progressBar.visibility = View.VISIBLE
            binding.contentScrollView.visibility = View.GONE
        }
        is FetchState.Success -> {
            binding.contentScrollView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            setupCallingCodesSpinner(
                callingCodes = state.result.callingCodes,
                selectedCallingCode = state.result.selected
            )
        }
        is FetchState.Error -> {
            binding.progressBar.visibility = View.GONE
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.setMessage(
                R.string.globalerrorsdataFetchFailed,
                ErrorViewIcon.ERROR
            )
            // The error view gives inline feedback, and the cause still goes to the shared
            // handler.
            errorHandler.makeError(state.cause)
        }
    }

    private fun showErrorDialog(message: RString) {
        AppDialog.closeOnlyPopup(
            requireContext(),
            getString(R.string.globalattention),
            message.get(requireContext()),
            customBackgroundColor
        )
    }

    /**
     * The list is turned into an array because navigation arguments take arrays.
     */
    private fun navigateToCateringList(userCatering: List<UiUserCatering>) {
        hideSoftKeyboard()
        findNavController().safeNavigate(
            ResetPasswordViaPhoneFragmentDirections.actionResetPasswordViaPhoneFragmentToResetPasswordSelectCateringFragment(
                ResetPasswordMode.PHONE,
                userCatering.toTypedArray(),
                args.deepLinkData
            )
        )
    }

    private fun navigateToResetPasswordConfirmation() {
        hideSoftKeyboard()
        findNavController().safeNavigate(
            ResetPasswordViaPhoneFragmentDirections.actionResetPasswordViaPhoneFragmentToResetPasswordConfirmationFragment(
                ResetPasswordMode.PHONE,
                args.deepLinkData
            )
        )
    }

    private fun setupViews() {
        setupToolbar()
        setupButton()
        // Clicks only notify the view model. Whether they can happen at all depends on the enabled
        // flag set by the observer.
        binding.nextButton.setOnClickListener { viewModel.onNextButtonClicked() }
    }

    private fun setupCallingCodesSpinner(
        callingCodes: List<UiCallingCode>,
        selectedCallingCode: UiCallingCode
    ) = with(binding.callingCodeSpinner) {
        // A fresh adapter is built on each Success emission. The listener reports user choices,
        // and the last line selects the code the view model supplied.
        adapter = CallingCodeAdapter(requireContext(), callingCodes)
        onItemSelectedListener = arrayItemSelectedListener(viewModel::onCallingCodeSelected)
        selectSpinnerItemByValue(selectedCallingCode)
    }

    private fun setupToolbar() {
        // There are three cases. With deep-link data and a parseable color, the left icon is
        // tinted. With deep-link data but a missing or unparseable color, return@let yields Unit,
        // which is non-null, so the elvis branch is skipped and the toolbar stays unstyled.
        // Without deep-link data, the style provider styles the toolbar.
        args.deepLinkData?.let { deepLinkData ->
            val leftIconColor = deepLinkData.deepLinkBackgroundColor?.toColorOrNull() ?: return@let
            binding.toolbar.leftActionIcon.setColorFilter(leftIconColor)
        } ?: styleProvider.styleToolbar(binding.toolbar)

        binding.toolbar.setOnLeftActionClick {
            requireActivity().onBackPressed()
        }
    }

    /**
     * The return inside let exits setupButton, so company colors are used only when there is no
     * deep-link data, even if the deep link has no colors.
     */
    private fun setupButton() {
        args.deepLinkData?.let { deepLinkData ->
            styleButton(deepLinkData)
            return
        }
        styleButton(appPreferences.companyStorage)
    }

    /**
     * Each color is applied only when present and parseable, so a missing field keeps the button's
     * current style.
     */
    private fun styleButton(deepLinkData: DeepLinkData) = with(binding.nextButton) {
        deepLinkData.deepLinkBackgroundColor?.toColorOrNull()?.let {
            styleBackgroundColor(it)
        }
        deepLinkData.deepLinkFontColor?.toColorOrNull()?.let {
            styleTextColor(it)
        }
    }

    /**
     * Company colors are already ints. A null field leaves that property of the button untouched.
     */
    private fun styleButton(appPreferencesData: CompanyStorage) = with(binding.nextButton) {
        appPreferencesData.backgroundColor?.let {
            styleBackgroundColor(it)
        }
        appPreferencesData.fontColor?.let {
            styleTextColor(it)
        }
    }
}
