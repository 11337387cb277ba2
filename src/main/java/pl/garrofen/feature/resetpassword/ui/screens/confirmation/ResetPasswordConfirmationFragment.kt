/*
 * Shows the reset-link confirmation. The mode from the navigation arguments picks the title and
 * message pair, the shared style provider colors the toolbar and button, and an optional deep link
 * color overrides the button background.
 */
package pl.garrofen.feature.resetpassword.ui.screens.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentResetPasswordConfirmationBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode
import pl.garrofen.utils.toColorOrNull

/**
 * Tells the user where the reset link went; the button closes the flow and returns to the login.
 */
@AndroidEntryPoint(Fragment::class)
class ResetPasswordConfirmationFragment : Hilt_ResetPasswordConfirmationFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentResetPasswordConfirmationBinding::inflate)
    private val args: ResetPasswordConfirmationFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EMAIL and PHONE each pick a title and message string; the when has no else branch, so
        // every mode has a pair.
        val (title, message) = when (args.mode) {
            ResetPasswordMode.EMAIL ->
                R.string.passwordemailSent to R.string.passwordsetNewPasswordMessage
            ResetPasswordMode.PHONE ->
                R.string.passwordsmsSent to R.string.passwordsetNewPasswordMessageSMS
        }
        binding.toolbar.setToolbarTitle(title)
        binding.confirmationMessage.setText(message)
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleButtonColorState(binding.backToLoginButton)
        // Applied after styleButtonColorState so that a deep link color wins; a missing deep link,
        // a missing color or a string that toColorOrNull cannot parse leaves the styled button as
        // it is.
        args.deepLinkData?.deepLinkBackgroundColor?.toColorOrNull()?.let {
            binding.backToLoginButton.setBackgroundColor(it)
        }
        // Finishing the activity closes every screen of the flow at once.
        binding.backToLoginButton.setOnClickListener { requireActivity().finish() }
    }
}
