/*
 * The field is prefilled from the navigation arguments, and validating the typed text enables or
 * disables the button and shows errors while typing. A confirm click hands the text to the view
 * model. The fetch state drives the progress bar: Success tells the view model the login changed,
 * and Error re-enables the button and shows a toast. When loggedOut turns true, StartActivity
 * opens on a cleared task.
 */
package pl.garrofen.feature.changelogintoemail.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.error.resolveErrorMessage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentChangeLoginBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.getInputText
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.extensions.requireEditText
import pl.garrofen.feature.common.extensions.setInputText
import pl.garrofen.feature.common.extensions.toast
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.resetpassword.ui.screens.email.EmailValidator

/**
 * Takes the new login, an e-mail address; once it is saved the user is logged out and starts
 * again from the login.
 */
@AndroidEntryPoint(Fragment::class)
class ChangeLoginFragment : Hilt_ChangeLoginFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentChangeLoginBinding::inflate)
    private val viewModel: ChangeLoginViewModel by viewModels()
    private val args: ChangeLoginFragmentArgs by navArgs()
    /**
     * validate returns null for an acceptable address; otherwise it returns an error that is
     * turned into text with a Context.
     */
    private val emailValidator = EmailValidator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            styleProvider.styleToolbar(toolbar)
            styleProvider.styleTextInputLayout(newLoginInput)
            styleProvider.styleButtonColorState(confirmButton)
            styleProvider.styleProgressBar(progressBar)
            toolbar.setOnLeftActionClick { findNavController().navigateUp() }
            // orEmpty turns a missing email argument into an empty field.
            newLoginInput.setInputText(args.email.orEmpty())
            // Set once here because the watcher below is added after the prefill, so it reacts
            // only to later edits.
            confirmButton.isEnabled = emailValidator.validate(newLoginInput.getInputText()) == null
            newLoginInput.requireEditText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    val error = emailValidator.validate(s.toString())
                    // Setting a null error clears the previous message as soon as the text becomes
                    // valid.
                    newLoginInput.error = error?.get(requireContext())
                    confirmButton.isEnabled = error == null
                }
            })
            confirmButton.setOnClickListener {
                hideSoftKeyboard()
                // Disabled before the call so a second tap does not send the request again. It is
                // enabled again on an error, or by the watcher on the next valid edit.
                confirmButton.isEnabled = false
                viewModel.onConfirmClicked(newLoginInput.getInputText())
            }
        }
        observeBy(viewModel.changeLoginState, ::renderChangeLoginState)
        observeBy(viewModel.loggedOut) { loggedOut -> if (loggedOut) navigateToStart() }
    }

    private fun renderChangeLoginState(state: FetchState<Unit>) = with(binding) {
        // The bar shows only while the state is Progress, so both Success and Error hide it.
        progressBar.isVisible = state is FetchState.Progress
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> viewModel.onLoginChanged()
            is FetchState.Error -> {
                // Re-enabled without checking the field again, so the user can retry the same
                // address.
                confirmButton.isEnabled = true
                toast(resolveErrorMessage(requireContext(), state.cause))
            }
        }
    }

    private fun navigateToStart() {
        // CLEAR_TASK together with NEW_TASK removes the current task before StartActivity starts,
        // so Back cannot return to this screen after logout.
        startActivity(
            Intent(requireContext(), StartActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
