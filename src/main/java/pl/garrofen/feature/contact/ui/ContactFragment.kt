/*
 * Shows a contact screen that draws a static map with pins, a company logo, a list of contact
 * links, address and opening-hours text, and optional HTML details. Data reaches the screen by two
 * paths: an InitUi event on eventFlow, and a Success value in contactFetchState. Both paths call
 * bindDataToUi and then initMapsOnClickIntent, so binding the same contact twice is expected.
 * renderFetchState also switches between progress, content and error views. Tapping the map opens
 * a geo search built from the address, and the toolbar's left action finishes the hosting
 * activity.
 */
package pl.garrofen.feature.contact.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentContactBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.disableScrolling
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.contact.ui.adapter.ContactAdapter
import pl.garrofen.feature.contact.ui.model.ContactReference
import pl.garrofen.feature.contact.ui.model.ContactReferenceType
import pl.garrofen.feature.contact.ui.model.UiContact
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@AndroidEntryPoint(Fragment::class)
class ContactFragment : Hilt_ContactFragment(), ViewLifecycleOwner {

    private val binding: FragmentContactBinding by viewBinding(FragmentContactBinding::inflate)

    val viewModel: ContactViewModel by viewModels()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * Both observers are set up before logContactEvents runs, and every view creation runs this
     * whole sequence again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents()
        styleViews()
        setupToolbar()
        observeContactFetchState()
        viewModel.logContactEvents()
    }

    private fun observeEvents() {
        // Collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and starts again on the next onViewCreated. InitUi shows the content layout
        // but leaves the progress bar and error view as they are.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is ContactViewModel.ContactEvent.InitUi -> {
                    bindDataToUi(event.data)
                    initMapsOnClickIntent(event.data)
                    binding.contactScrollLayout.isVisible = true
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeContactFetchState() {
        observeBy(viewModel.contactFetchState, ::renderFetchState)
    }

    /**
     * For each state, exactly one of progress bar, content layout and error view is left visible.
     * In the error case, the cause goes to errorHandler after the message is shown.
     */
    internal fun renderFetchState(fetchState: FetchState<UiContact>) {
        when (fetchState) {
            is FetchState.Progress -> {
                binding.progressBar.isVisible = true
                binding.contactScrollLayout.isVisible = false
                binding.contactErrorView.isVisible = false
            }
            is FetchState.Success -> {
                binding.progressBar.isVisible = false
                binding.contactScrollLayout.isVisible = true
                binding.contactErrorView.isVisible = false
                // Each Success binds the data again, which builds a new adapter and replaces the
                // map click listener.
                bindDataToUi(fetchState.result)
                initMapsOnClickIntent(fetchState.result)
            }
            is FetchState.Error -> {
                binding.progressBar.isVisible = false
                binding.contactScrollLayout.isVisible = false
                binding.contactErrorView.isVisible = true
                binding.contactErrorView.setMessage(R.string.globalcontactFetchError, ErrorViewIcon.ERROR)
                errorHandler.makeError(fetchState.cause)
            }
        }
    }

    private fun bindDataToUi(contact: UiContact) {
        // The map is shown only when both coordinates are non-null, and the !! below depends on
        // this check. If either coordinate is missing, the whole map container is hidden.
        if (contact.latitude != null && contact.longitude != null) {
            binding.mapContainer.isVisible = true
            Glide.with(binding.contactMapView)
                .load(
                    MapUrlProvider.provideURL(
                        contact.latitude!!,
                        contact.longitude!!,
                        requireContext().resources.getInteger(R.integer.maps_image_width),
                        requireContext().resources.getInteger(R.integer.maps_image_height),
                    ),
                )
                .placeholder(R.drawable.placeholder_news_list)
                .apply(
                    RequestOptions().transform(
                        CenterInside(),
                        RoundedCorners(resources.getDimensionPixelSize(R.dimen.app_corner_radius)),
                    ),
                )
                .listener(object : RequestListener<Drawable> {
                    // The pins are hidden when the map image fails to load and shown when it is
                    // ready, so they only sit over a map that actually loaded. Returning false
                    // lets Glide go on with its default handling of the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        changePinsVisible(isVisible = false)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        changePinsVisible(isVisible = true)
                        return false
                    }
                })
                .into(binding.contactMapView)
        } else {
            binding.mapContainer.isVisible = false
        }

        // The logo does not depend on the contact. The news placeholder is shown both while the
        // logo loads and when it fails.
        Glide.with(binding.companyLogoImageView)
            .load(viewModel.getCompanyLogo())
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .centerInside()
            .into(binding.companyLogoImageView)

        // A fresh layout manager and adapter are created on every bind. Nested scrolling is turned
        // off so the list does not take scroll gestures from the surrounding scroll layout.
        binding.contactRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ContactAdapter(
                requireContext(),
                createReferencesList(contact),
                styleProvider,
                firebaseAnalytics,
                googleAnalyticsEventsHelper,
            )
            isNestedScrollingEnabled = false
            disableScrolling()
        }
        binding.addressTextView.text = contact.address
        binding.postCodeTownTextView.text = contact.postcodeCity
        binding.openHoursTextView.text = contact.openHours
        // The details section is hidden when the HTML, rendered to plain text with newlines
        // removed, is empty. For example, "<p></p>" renders to newlines only, so it is hidden.
        // Spaces or other whitespace still count as content.
        if (Html.fromHtml(contact.contactDetails).toString().replace("\n", "").isEmpty()) {
            binding.apply {
                textSectionContactDetails.isVisible = false
                contactDetailsWebView.isVisible = false
            }
        } else {
            binding.apply {
                textSectionContactDetails.isVisible = true
                contactDetailsWebView.isVisible = true
                contactDetailsWebView.setContent(contact.contactDetails)
            }
        }
    }

    private fun changePinsVisible(isVisible: Boolean) {
        with(binding) {
            pinInlineDotImageView.isVisible = isVisible
            pinOutlineDotImageView.isVisible = isVisible
            pinInlineImageView.isVisible = isVisible
            pinOutlineImageView.isVisible = isVisible
        }
    }

    /**
     * Builds one reference per ContactReferenceType in enum declaration order and drops types
     * whose value is null. Empty strings are kept. For example, if only email and phone are set,
     * the result is [PHONE, EMAIL]. Because the when is exhaustive, a new enum constant needs a
     * branch here before the code compiles.
     */
    private fun createReferencesList(contact: UiContact): List<ContactReference> {
        val uiContact = ContactReferenceType.values().map {
            val referenceValue = when (it) {
                ContactReferenceType.PHONE -> contact.phoneNumber
                ContactReferenceType.EMAIL -> contact.email
                ContactReferenceType.WEBPAGE -> contact.webPage
                ContactReferenceType.FACEBOOK -> contact.facebook
                ContactReferenceType.INSTAGRAM -> contact.instagram
                ContactReferenceType.WHATSAPP -> contact.whatsApp
                ContactReferenceType.MESSENGER -> contact.messenger
                ContactReferenceType.YOUTUBE -> contact.youTube
                ContactReferenceType.TIKTOK -> contact.tikTok
                ContactReferenceType.DIETICIAN -> contact.dietician
            }
            if (referenceValue != null) {
                ContactReference(it, referenceValue)
            } else {
                null
            }
        }.filterNotNull()
        return uiContact
    }

    private fun setupToolbar() {
        binding.toolbar.setOnLeftActionClick { navigationGoUp() }
    }

    private fun navigationGoUp() {
        // Going up closes the whole activity instead of popping a fragment back stack.
        requireActivity().finish()
    }

    private fun styleViews() {
        styleProvider.styleProgressBar(binding.progressBar)
        styleProvider.styleToolbar(binding.toolbar)
        with(binding) {
            // Only the outline pin and outline dot receive styled drawables, so the inline pin
            // images keep the drawables set in the layout.
            pinOutlineImageView.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_pin_outline))
            pinOutlineDotImageView.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_pin_dot_outline))
        }
    }

    private fun initMapsOnClickIntent(contact: UiContact) {
        with(binding) {
            // The listener captures this contact, so a later bind replaces it with that bind's
            // address.
            contactMapView.setOnClickListener {
                launchMapsIntent(contact.address, contact.postcodeCity)
            }
        }
    }

    private fun launchMapsIntent(address: String?, city: String?) {
        // The address and city are joined with a space and encoded with spaces left alone, then
        // the spaces become plus signs. For example, "Main St 5" and "00-001 Town" become
        // "Main+St+5+00-001+Town".
        val addressToProvideSearch = Uri.encode("$address $city", " ").replace(" ", "+")
        // A geo URI at 0,0 with a q parameter asks the map app to search for the query text
        // instead of opening at those coordinates.
        val gmmIntentUri = Uri.parse("geo:0,0?q=$addressToProvideSearch")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        try {
            requireContext().startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles geo intents, so there is nothing to open.
        }
    }
}
