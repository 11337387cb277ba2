/*
 * Shows the consents screen: a list of logo, agreement and confirm-button rows driven by
 * ConsentsViewModel, plus an optional header with a privacy-policy link. onViewCreated builds the
 * list adapter first, then collects the view model's UI state (progress bar and list items) and
 * its one-off events (open a clause document, go home, show a dialog) in the view's lifecycle
 * scope. Agreement rows send checkbox and confirm clicks to the view model and link clicks back to
 * this fragment. UrlHelper.getUrlInfo decides whether a link opens the clause screen and whether
 * it is shown as a PDF.
 */
package pl.garrofen.feature.consents.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.span.ClickableSpan
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.databinding.FragmentConsentsBinding
import pl.garrofen.databinding.ItemConsentAgreementBinding
import pl.garrofen.databinding.ItemConsentConfirmButtonBinding
import pl.garrofen.databinding.ItemConsentLogoBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.consents.ConsentsFeature
import pl.garrofen.feature.consents.ui.adapter.ConsentAgreementViewHolder
import pl.garrofen.feature.consents.ui.adapter.ConsentConfirmButtonViewHolder
import pl.garrofen.feature.consents.ui.adapter.ConsentLogoViewHolder
import pl.garrofen.feature.consents.ui.adapter.ConsentsListAdapter
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.CustomTypefaceSpan
import pl.garrofen.utils.OnFragmentInteractionListener

/**
 * The explicit Fragment::class form with the Hilt_ConsentsFragment base lets Hilt fill the three
 * injected lateinit fields when the fragment attaches, before onViewCreated reads them.
 */
@AndroidEntryPoint(Fragment::class)
class ConsentsFragment : Hilt_ConsentsFragment(), ViewLifecycleOwner, OnFragmentInteractionListener {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var consentsFeature: ConsentsFeature

    private val binding by viewBinding(FragmentConsentsBinding::inflate)
    private val viewModel by viewModels<ConsentsViewModel>()

    /**
     * Assigned in setupRecyclerView and read by the uiState collector, so setupRecyclerView must
     * run before observeUiState.
     */
    private lateinit var adapter: ConsentsListAdapter

    /**
     * Returns the root of the binding delegate, so the layout is inflated through
     * FragmentConsentsBinding::inflate and the inflater argument is not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Order matters: the adapter must exist before the state collector calls submitList on it, and
     * styling and the header are applied after the observers are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeUiState()
        observeEvents()
        styleViews()
        // Runs on every view creation, so a recreated view logs again.
        viewModel.logAgreementsEvents()
        setupFMAgreementsInformation()
    }


    private fun setupRecyclerView() {
        val context = context ?: return
        // Each factory receives the parent ViewGroup and inflates with attachToRoot false, since
        // the RecyclerView attaches holders itself; only agreement rows get the callbacks for
        // navigation and links.
        adapter = ConsentsListAdapter(
            logoFactory = {
                val binding =
                    ItemConsentLogoBinding.inflate(LayoutInflater.from(it.context), it, false)
                ConsentLogoViewHolder(binding)
            },
            agreementFactory = {
                val binding =
                    ItemConsentAgreementBinding.inflate(LayoutInflater.from(it.context), it, false)
                ConsentAgreementViewHolder(
                    binding = binding,
                    styleProvider = styleProvider,
                    context = context,
                    appPreferences = appPreferences,
                    onAgreementCheckboxClicked = viewModel::onAgreementCheckboxClicked,
                    onLoyaltyProgramRegulationsClicked = { navigateToLoyaltyProgramRegulations() },
                    onUrlClicked = ::onUrlClicked,
                )
            },
            confirmButtonFactory = {
                val binding = ItemConsentConfirmButtonBinding.inflate(
                    LayoutInflater.from(it.context),
                    it,
                    false
                )
                ConsentConfirmButtonViewHolder(
                    binding = binding,
                    styleProvider = styleProvider,
                    context = context,
                    confirmClicked = viewModel::confirmClicked
                )
            },
        )
        binding.recyclerView.adapter = adapter
        // With no item animator, list updates such as a toggled checkbox are applied without
        // change animations.
        binding.recyclerView.itemAnimator = null
    }

    private fun observeUiState() {
        with(binding) {
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed and the binding's views are not touched afterwards.
            viewModel.uiState.onEach { uiState ->
                progressBar.isVisible = uiState.isProgressbarVisible
                adapter.submitList(uiState.uiConsentsItems)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun observeEvents() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is ConsentsViewModel.ConsentsEvent.NavigateToInformationClauseFragment -> {
                    // The event's htmlContent fills the url argument of the clause destination,
                    // the same slot that onUrlClicked fills with a plain URL.
                    val isPdf = event.isPdf
                    navigateToInformationClauseFragment(event.htmlContent, isPdf)
                }
                ConsentsViewModel.ConsentsEvent.NavigateToHomeActivity -> {
                    navigateToHomeActivity()
                }
                ConsentsViewModel.ConsentsEvent.ShowInfoDialog -> {
                    showInfoDialog()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateToInformationClauseFragment(url: String, isPdf: Boolean) {
        findNavController().safeNavigate(
            ConsentsFragmentDirections.actionConsentsFragmentToInformationClauseFragment(
                url,
                isPdf
            )
        )
    }

    private fun navigateToHomeActivity() {
        findNavController().safeNavigate(
            ConsentsFragmentDirections.actionConsentsFragmentToHomeActivity()
        )
    }

    private fun showInfoDialog() {
        // Shown on the ShowInfoDialog event; the title and the required-boxes message come from
        // string resources, tinted with the style provider's main color.
        AppDialog.closeOnlyPopup(
            requireContext(),
            requireContext().getString(R.string.globalloginAgreements),
            requireContext().getString(R.string.globalerrorspleaseCheckTheRequiredBoxes),
            styleProvider.mainColor,
        )
    }

    private fun styleViews() {
        styleProvider.styleProgressBar(binding.progressBar)
    }

    private fun navigateToLoyaltyProgramRegulations() {
        // Takes the first company document whose code is LOYALTY_PROGRAM; when none matches or its
        // document is null, orEmpty turns the result into an empty string.
        val html = appPreferences.companyStorage.documents.firstOrNull {
            it.code == DocumentType.LOYALTY_PROGRAM
        }?.document.orEmpty()
        // getUrlInfo returns a nullable Boolean used as isPdf; on null nothing is navigated, so an
        // unusable document is ignored without an error.
        UrlHelper.getUrlInfo(html)?.also { isPdf ->
            findNavController().safeNavigate(
                ConsentsFragmentDirections.actionConsentsFragmentToInformationClauseFragment(
                    html,
                    isPdf
                )
            )
        }
    }

    /**
     * Link taps from agreement rows follow the same rule: navigation only when getUrlInfo returns
     * a non-null PDF flag.
     */
    private fun onUrlClicked(url: String) {
        UrlHelper.getUrlInfo(url)?.also { isPdf ->
            navigateToInformationClauseFragment(url, isPdf)
        }
    }

    private fun setupFMAgreementsInformation() {
        with(binding) {
            // The feature flag decides whether both header views are shown and filled; otherwise
            // both are GONE and keep no text.
            if (consentsFeature.agreementsHeaderInfoVisible()) {
                fmConsentsHeader.visibility = View.VISIBLE
                fmConsentsContent.visibility = View.VISIBLE
                // A transparent highlight hides the pressed-link background, and
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                fmConsentsHeader.highlightColor = Color.TRANSPARENT
                fmConsentsHeader.setLinkTextColor(styleProvider.mainColor)
                fmConsentsHeader.movementMethod = LinkMovementMethod.getInstance()
                // Builds "header text, space, policy link, period", with only the policy title
                // inside the ClickableSpan, which calls onPrivacyPolicyClicked on the view model.
                val policy = SpannableStringBuilder().apply {
                    append(getString(R.string.consent_header_info))
                    append(" ")
                    inSpans(ClickableSpan(true, viewModel::onPrivacyPolicyClicked)) {
                        append(getString(R.string.userpersonalDataUsagePrivacyPolicy))
                    }
                    append(".")
                }

                // Stores an immutable SpannedString copy of the builder.
                fmConsentsHeader.text = SpannedString(policy)

                // The !! throws if the regular font resource cannot be loaded.
                val fontBase: Typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.regular)!!
                // The acknowledgement string is parsed as compact HTML, and Spanny applies the
                // custom typeface span over the whole parsed text so it uses the regular font.
                fmConsentsContent.text = Spanny(
                    HtmlCompat.fromHtml(
                        getString(R.string.customer_acknowledgement_text),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    ),
                    CustomTypefaceSpan(fontBase)
                )
            } else {
                fmConsentsHeader.visibility = View.GONE
                fmConsentsContent.visibility = View.GONE
            }
        }
    }

    override fun backPressed(): Boolean = false
}
