/*
 * Screen for changing the password, built from three text inputs, a confirm button and a progress
 * bar. Every edit of an input is forwarded to the ViewModel. The ViewModel's validation list sets
 * the error text on each field and decides whether the confirm button is enabled. A confirm click
 * sends the request, and the request's FetchState either shows the spinner, leaves the screen with
 * a toast on success, or re-enables the button and reports the error. mapInputs must run before
 * setupInputsListeners, because the watchers are attached by iterating the inputs map.
 */
package pl.garrofen.feature.changepassword.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.navigateUpWithActivityHandling
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentChangePasswordBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.changepassword.ui.validator.ChangePasswordInputs
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.extensions.toast
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.validator.FormValidation

@AndroidEntryPoint(Fragment::class)
class ChangePasswordFragment : Hilt_ChangePasswordFragment(), ViewLifecycleOwner {

    private val viewModel by viewModels<ChangePasswordViewModel>()

    private val binding by viewBinding(FragmentChangePasswordBinding::inflate)

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * Filled once by mapInputs with one layout per ChangePasswordInputs value. It is used both to
     * attach the watchers and to find the layout that a validation refers to.
     */
    private lateinit var inputs: Map<ChangePasswordInputs, TextInputLayout>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleViews()
        setupToolbar()
        setupListeners()
        // Must come before setupInputsListeners, which reads this lateinit map; reading it earlier
        // would throw.
        mapInputs()
        setupInputsListeners()
        observeValidations()
        observeChangePasswordFetchState()
        viewModel.logChangePasswordEvents()
    }

    private fun observeValidations() {
        observeBy(viewModel.validations, ::renderValidations)
    }

    private fun observeChangePasswordFetchState() {
        observeBy(viewModel.changePasswordState, ::renderChangePasswordFetchState)
    }

    /**
     * Progress only shows the spinner, because the button was already disabled by the click.
     * Success hides the spinner and leaves the screen. Error hides the spinner and re-enables the
     * button so the user can retry.
     */
    private fun renderChangePasswordFetchState(status: FetchState<Unit>) = with(binding) {
        when (status) {
            is FetchState.Progress -> progressBar.visibility = View.VISIBLE
            is FetchState.Success -> {
                progressBar.visibility = View.GONE
                makeSuccessToastAndNavigateUp(R.string.passwordpasswordChanged)
            }
            is FetchState.Error -> {
                progressBar.visibility = View.GONE
                confirmButton.isEnabled = true
                errorHandler.makeError(status.cause)
            }
        }
    }

    private fun makeSuccessToastAndNavigateUp(@StringRes textRes: Int) {
        findNavController().navigateUpWithActivityHandling(this)
        toast(textRes)
    }

    private fun setupListeners() = with(binding) {
        // The button is disabled on click so that repeated taps don't send extra requests. It is
        // enabled again only by an Error state or by a later call to renderValidations.
        confirmButton.setOnClickListener {
            hideSoftKeyboard()
            confirmButton.isEnabled = false
            viewModel.sendChangePasswordRequest()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setOnLeftActionClick {
            findNavController().navigateUpWithActivityHandling(this)
        }
    }

    private fun mapInputs() = with(binding) {
        // The when is an expression and so must be exhaustive: adding an enum value won't compile
        // until it is given a layout here.
        inputs = ChangePasswordInputs.values().map {
            val input = when (it) {
                ChangePasswordInputs.OLD_PASSWORD -> oldPasswordInput
                ChangePasswordInputs.NEW_PASSWORD -> newPasswordInput
                ChangePasswordInputs.NEW_REPEAT_PASSWORD -> newRepeatPasswordInput
            }
            it to input
        }.toMap()
    }

    private fun setupInputsListeners() {
        inputs.forEach { entry ->
            entry.value.requireEditText().addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Sends the field's whole current text on every change, not only the
                        // changed characters.
                        viewModel.onInputFinished(entry.key, s.toString())
                    }
                }
            )
        }
    }

    private fun showInputsErrors(validations: List<FormValidation<ChangePasswordInputs>>) {
        validations.forEach { validation ->
            val inputLayout = inputs[validation.input] ?: return@forEach
            val error = validation.errorRes
            if (error != null) {
                inputLayout.isErrorEnabled = true
                inputLayout.error = getString(error)
            } else {
                // A null errorRes means this field passed, so any earlier message is removed.
                inputLayout.error = null
                inputLayout.isErrorEnabled = false
            }
        }
    }

    private fun renderValidations(validations: List<FormValidation<ChangePasswordInputs>>) {
        showInputsErrors(validations)
        // The button is enabled only when no validation carries an error. For example, if two
        // fields pass and one has an errorRes, errorsExist is true and the button is disabled. An
        // empty list enables the button.
        val errorsExist = validations.any { it.errorRes != null }
        binding.confirmButton.isEnabled = errorsExist.not()
    }

    /**
     * Purely visual setup. The description view gets its background from webViewHelperFeature
     * rather than from the style provider.
     */
    private fun styleViews() = with(binding) {
        styleProvider.styleToolbar(toolbar)
        styleProvider.styleButtonColorState(confirmButton)
        styleProvider.styleTextInputLayout(oldPasswordInput)
        styleProvider.styleTextInputLayout(newPasswordInput)
        styleProvider.styleTextInputLayout(newRepeatPasswordInput)
        webViewHelperFeature.setBottomInfoBackground(passwordDescription)
        styleProvider.styleProgressBar(progressBar)
    }
}
