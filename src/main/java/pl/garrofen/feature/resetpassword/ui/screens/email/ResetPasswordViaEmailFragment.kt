/*
 * Runs the screen where a user enters an email address to reset a password. Typed text goes to the
 * view model, which publishes streams for button state, loading, the input error, an error dialog
 * and two navigation events, and the fragment renders each one. One accent color is resolved once
 * per view and reused for the enabled button, the link text and the dialog. It comes from deep
 * link data first, then company storage, then the app color. That color must be assigned before
 * setupViews and observeViewModel run, because both read it.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.binaryfork.spanny.Spanny
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.span.ClickableSpan
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentResetPasswordViaEmailBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.extensions.requireEditText
import pl.garrofen.feature.login.ui.model.DeepLinkData
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.getColor
import pl.garrofen.utils.toColorOrNull
import kotlin.properties.Delegates

@AndroidEntryPoint(Fragment::class)
class ResetPasswordViaEmailFragment : Hilt_ResetPasswordViaEmailFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding: FragmentResetPasswordViaEmailBinding by viewBinding(FragmentResetPasswordViaEmailBinding::inflate)
    private val viewModel: ResetPasswordViaEmailViewModel by viewModels()

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onViewCreated assigns
     * it.
     */
    private var customBackgroundColor: Int by Delegates.notNull()

    private val args: ResetPasswordViaEmailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fallback chain: a deep link color that toColorOrNull turns into a value wins. Otherwise
        // the company background color is used, and if that is null too, the app main color.
        customBackgroundColor =
            args.deepLinkData?.deepLinkBackgroundColor?.toColorOrNull()
                ?: appPreferences.companyStorage.backgroundColor
                ?: getColor(R.color.appMainColor)

        // The views are set up before the observers attach, so the initial button styling is in
        // place before any enabled-state emission overrides it.
        setupViews()

        observeViewModel()

        viewModel.logRecoverPasswordEvents()

        // The appended asterisk marks the email field as required in the hint.
        binding.emailInput.setHint(
            Spanny(requireContext().getString(R.string.useremail))
                .append("*")
        )

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The watcher is attached after super has restored the saved view state, so text restored
        // into the field is not sent to the view model through this watcher.
        binding.emailInput.requireEditText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit is forwarded, including an empty string, and the view model derives
                // the button and error state from it.
                viewModel.onEmailInputChanged(s.toString())
            }

        })
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Each emission overwrites the background set by setupButton. Enabled uses the
            // resolved accent color and disabled uses the fixed disabled color.
            observeBy(isButtonEnabled) {
                binding.nextButton.isEnabled = it
                if (it) {
                    binding.nextButton.styleBackgroundColor(
                        customBackgroundColor
                    )
                } else {
                    binding.nextButton.styleBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.disabledViewBackgroundColor
                        )
                    )
                }
            }
            observeBy(isButtonLoading) {
                binding.nextButton.setLoading(it)
            }
            val emailInput = binding.emailInput
            observeBy(emailInputErrorMessage) {
                // A null message clears the field error. Otherwise the RString is resolved against
                // the input's context.
                emailInput.error = it?.get(emailInput.context)
            }
            observeBy(showErrorDialog, ::showErrorDialog)
            observeBy(navigateToCateringList, ::navigateToCateringList)
            observeBy(navigateToResetPasswordConfirmation){
                navigateToResetPasswordConfirmation()
            }
        }
    }

    /**
     * The dialog is tinted with the same accent color as the button, so deep link branding carries
     * into error popups.
     */
    private fun showErrorDialog(message: RString) {
        AppDialog.closeOnlyPopup(
            requireContext(),
            getString(R.string.globalattention),
            message.get(requireContext()),
            customBackgroundColor
        )
    }

    private fun navigateToCateringList(userCaterings: List<UiUserCatering>) {
        // The keyboard is hidden before leaving, so it does not stay open over the next screen.
        hideSoftKeyboard()
        findNavController().safeNavigate(
            ResetPasswordViaEmailFragmentDirections
                .actionResetPasswordViaEmailFragmentToResetPasswordSelectCateringFragment(
                    ResetPasswordMode.EMAIL,
                    userCaterings.toTypedArray(),
                    args.deepLinkData
                )
        )
    }

    private fun navigateToResetPasswordConfirmation() {
        // Reached when the view model signals confirmation rather than a catering choice, and uses
        // the same EMAIL mode and deep link forwarding.
        hideSoftKeyboard()
        findNavController().safeNavigate(
            ResetPasswordViaEmailFragmentDirections
                .actionResetPasswordViaEmailFragmentToResetPasswordConfirmationFragment(
                    ResetPasswordMode.EMAIL,
                    args.deepLinkData
                )
        )
    }

    private fun setupViews() {
        setupToolbar()

        setupButton()

        setResetPasswordViaPhoneHint()

        binding.nextButton.setOnClickListener {
            viewModel.onNextButtonClicked()
        }

    }

    private fun setResetPasswordViaPhoneHint() {
        // A highlight color of 0 is transparent, so tapping the link shows no selection
        // background.
        binding.resetPasswordViaPhoneHint.highlightColor = 0
        binding.resetPasswordViaPhoneHint.setLinkTextColor(customBackgroundColor)
        // Without LinkMovementMethod the ClickableSpan would never receive touch events.
        binding.resetPasswordViaPhoneHint.movementMethod = LinkMovementMethod.getInstance()
        // The builder is wrapped in an immutable SpannedString, so the span range stays fixed once
        // set.
        binding.resetPasswordViaPhoneHint.text = SpannedString(
            SpannableStringBuilder().apply {
                append(getString(R.string.passwordrecoverBySMS))
                append(" ")
                // Only the phone number part of the hint is clickable
                val start = this.length
                append(getString(R.string.passwordgivePhoneNumber))
                // Example: if the SMS text is 20 characters, start is 21 after the space, and the
                // span runs from 21 to the end of the builder. INCLUSIVE_EXCLUSIVE governs how the
                // span grows if text is inserted at its edges.
                this.setSpan(
                    ClickableSpan(true) {
                        navigateToResetPasswordViaPhone()
                    },
                    start,
                    this.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        )
    }

    private fun navigateToResetPasswordViaPhone() {
        findNavController().safeNavigate(
            ResetPasswordViaEmailFragmentDirections
                .actionResetPasswordViaEmailFragmentToResetPasswordViaPhoneFragment(args.deepLinkData)
        )
    }

    private fun setupToolbar() {

        // With deep link data, only the back icon is tinted, and only when the color parses.
        // Otherwise the whole toolbar is styled by the style provider.
        if (args.deepLinkData != null) {
            args.deepLinkData!!.deepLinkBackgroundColor?.toColorOrNull()?.also {
                binding.toolbar.leftActionIcon.setColorFilter(it)
            }
        } else {
            styleProvider.styleToolbar(binding.toolbar)
        }

        binding.toolbar.setOnLeftActionClick {
            // Back clicks use the activity's back handling, so they behave like the system back
            // button.
            requireActivity().onBackPressed()
        }
    }

    private fun setupButton() {
        // Deep link styling takes precedence over the company's stored colors.
        if (args.deepLinkData != null) {
            styleButton(args.deepLinkData!!)
        } else {
            styleButton(appPreferences.companyStorage)
        }
    }

    /**
     * Each color is applied only when present and parsed. A missing one leaves the button's
     * existing style for that attribute.
     */
    private fun styleButton(deepLinkData: DeepLinkData) {
        with(binding.nextButton) {
            deepLinkData.deepLinkBackgroundColor?.toColorOrNull()?.let {
                this.styleBackgroundColor(it)
            }
            deepLinkData.deepLinkFontColor?.toColorOrNull()?.let {
                this.styleTextColor(it)
            }
        }
    }

    /**
     * Company colors are already ints, so they need no parsing. Null fields leave the button's
     * existing style for that attribute.
     */
    private fun styleButton(appPreferencesData: CompanyStorage) {
        with(binding.nextButton) {
            appPreferencesData.backgroundColor?.let {
                this.styleBackgroundColor(it)
            }
            appPreferencesData.fontColor?.let {
                this.styleTextColor(it)
            }
        }
    }
}
