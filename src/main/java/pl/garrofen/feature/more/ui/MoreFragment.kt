/*
 * Hosts the More menu: it inflates its view binding, hands list setup to the injected MoreFeature,
 * and maps each tapped destination to a navigation action, an in-app document screen or an
 * external viewer intent. An openSurveys navigation argument opens surveys once, when the view is
 * first created without saved state. Regulations and the privacy policy take their address from a
 * dedicated company field, or else from the first matching entry in the company documents list.
 */
package pl.garrofen.feature.more.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.databinding.FragmentMoreBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.sharedpreferences.AppPreferences
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class MoreFragment : Hilt_MoreFragment() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var moreFeature: MoreFeature

    private val binding by viewBinding(FragmentMoreBinding::inflate)

    /**
     * Arguments are read only once per instance; with no arguments bundle the value is false.
     */
    private val openSurveysActivity: Boolean by lazy {
        arguments?.let { MoreFragmentArgs.fromBundle(it).openSurveys } ?: false
    }

    /**
     * Lives as long as the fragment instance, so when the view is rebuilt after returning from the
     * back stack the surveys redirect is not fired again; a recreated instance has saved state and
     * is caught by the other check.
     */
    private var surveysRedirectHandled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The redirect runs only on the first view creation of a fresh fragment.
        if (openSurveysActivity && !surveysRedirectHandled && savedInstanceState == null) {
            surveysRedirectHandled = true
            goToSurveysFragment()
        }
        // List setup runs after any redirect, so the menu is still built underneath the surveys
        // screen.
        moreFeature.setupUi(
            binding = binding,
            context = requireContext(),
            onMoreItemClickListener = { this.onMoreItemClickListener(it) }
        )
    }

    private fun onMoreItemClickListener(moreScreenDestinations: MoreScreenDestinations) {
        when (moreScreenDestinations) {
            MoreScreenDestinations.REMINDERS -> goToRemindersFragment()
            MoreScreenDestinations.CONTACT -> goToContactFragment()
            MoreScreenDestinations.SURVEYS -> goToSurveysFragment()
            MoreScreenDestinations.CALORIES_CALCULATOR -> goToBmrCalculatorFragment()
            MoreScreenDestinations.REGULATIONS -> goToRegulationsFragment()
            MoreScreenDestinations.PRIVACY_POLICY -> goToPrivacyPolicyFragment()
            MoreScreenDestinations.LICENSE -> goToLicenseFragment()
            MoreScreenDestinations.SETTINGS -> goToSettingsFragment()
            MoreScreenDestinations.PICKUP_POINTS_MAP -> goToPickupPointsList()
        }
    }

    private fun goToRemindersFragment() {
        findNavController().safeNavigate(
            MoreFragmentDirections.actionMoreFragmentToRemindersActivity()
        )
    }

    private fun goToContactFragment() {
        findNavController().safeNavigate(
            MoreFragmentDirections.actionMoreFragmentToContactActivity()
        )
    }

    private fun goToSurveysFragment() {
        findNavController().safeNavigate(
            MoreFragmentDirections.actionMoreFragmentToSurveysActivity()
        )
    }

    private fun goToBmrCalculatorFragment() {
        findNavController().safeNavigate(
            MoreFragmentDirections.actionMoreFragmentToBmrCalculatorActivity()
        )
    }

    private fun goToRegulationsFragment() {
        // A null or blank termsOfService falls back to the first document whose code is
        // TERMS_OF_SERVICE; with no such document the address becomes an empty string.
        var url = appPreferences.companyStorage.termsOfService?.takeIf { it.isNotBlank() }
        if (url == null) {
            url = appPreferences.companyStorage.documents.firstOrNull { it.code == DocumentType.TERMS_OF_SERVICE }?.document
                ?: ""
        }
        // Navigation happens only when getUrlInfo returns non-null, and that result is passed on
        // as the isPdf flag.
        UrlHelper.getUrlInfo(url)?.let { urlInfo ->
            navigateToInformationClauseFragment(url, urlInfo)
        }
    }

    private fun goToPrivacyPolicyFragment() {
        var url = appPreferences.companyStorage.privacyPolicy?.takeIf { it.isNotBlank() }
        if (url == null) {
            // Same fallback as for regulations: first PRIVACY_POLICY document, or an empty string
            // when none exists.
            url = appPreferences.companyStorage.documents.firstOrNull { it.code == DocumentType.PRIVACY_POLICY }?.document.orEmpty()
        }
        UrlHelper.getUrlInfo(url)?.let { urlInfo ->
            navigateToInformationClauseFragment(url, urlInfo)
        }
    }

    private fun goToLicenseFragment() {
        // The license has no fallback to the documents list; a null address does nothing.
        startPdfIntent(appPreferences.companyStorage.clientAppLicense)
    }

    private fun goToSettingsFragment() {
        findNavController().safeNavigate(
            MoreFragmentDirections.actionMyDietFragmentToSettingsActivity()
        )
    }

    /**
     * Opens the address in whatever app handles ACTION_VIEW; when no app can handle it,
     * ActivityNotFoundException is caught and nothing is shown.
     */
    private fun startPdfIntent(url: String?) {
        url?.let {
            Uri.parse(url)?.let { uri ->
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    private fun navigateToInformationClauseFragment(url: String, isPdf: Boolean) {
        findNavController().safeNavigate(
            MoreFragmentDirections.actionMoreFragmentToInformationClauseFragment(
                url,
                isPdf
            )
        )
    }

    private fun goToPickupPointsList() {
        findNavController().safeNavigate(
            MoreFragmentDirections.actionMoreFragmentToPickupPointsPreviewActivity()
        )
    }
}
