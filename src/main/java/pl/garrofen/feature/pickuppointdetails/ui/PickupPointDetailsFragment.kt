/*
 * Shows the pickup point from the navigation arguments. The view model reads the point once,
 * onViewCreated styles the toolbar and wires its back action, then setupUi fills every section
 * from that one value. Each section is hidden when its text is blank, but its text is still set.
 */
package pl.garrofen.feature.pickuppointdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentPickupPointDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * A pickup point's address, note, opening hours, phone and website; blank parts are hidden.
 */
@AndroidEntryPoint(Fragment::class)
class PickupPointDetailsFragment : Hilt_PickupPointDetailsFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * The view comes from this binding, because onCreateView returns binding.root instead of
     * inflating a layout itself.
     */
    private val binding by viewBinding(FragmentPickupPointDetailsBinding::inflate)
    private val viewModel by viewModels<PickupPointDetailsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleProvider.styleToolbar(binding.toolbar)
        // The left toolbar action pops this screen off the back stack and returns to the screen
        // that opened it.
        binding.toolbar.setOnLeftActionClick { findNavController().popBackStack() }
        setupUi(viewModel.pickupPoint)
    }

    private fun setupUi(pickupPoint: UiPickupPoint) = with(binding) {
        pickupPointName.text = pickupPoint.name
        // Blank parts are dropped before joining. For example, city "Gdansk" with address "Main St
        // 1" gives "Gdansk, Main St 1", city "Gdansk" with a blank address gives "Gdansk", and two
        // blank parts give "".
        pickupPointAddress.text = listOf(pickupPoint.city, pickupPoint.address).filter { it.isNotBlank() }.joinToString(", ")
        // The check reads the text just set, so the line is hidden only when both city and address
        // were blank.
        pickupPointAddress.visibility = if (pickupPointAddress.text.isNotBlank()) View.VISIBLE else View.GONE
        note.visibility = if (pickupPoint.note.isNotBlank()) View.VISIBLE else View.GONE
        note.setContent(pickupPoint.note)
        // Each header is built by formatting the textWithColon string with the label string as its
        // argument.
        openingHoursHeader.text = getString(R.string.textWithColon, getString(R.string.globalopenHours))
        openingHours.text = pickupPoint.openingHours
        openingHoursSection.visibility = if (pickupPoint.openingHours.isNotBlank()) View.VISIBLE else View.GONE
        phoneNumberHeader.text = getString(R.string.textWithColon, getString(R.string.userphone))
        phoneNumber.text = pickupPoint.phone
        phoneSection.visibility = if (pickupPoint.phone.isNotBlank()) View.VISIBLE else View.GONE
        websiteHeader.text = getString(R.string.textWithColon, getString(R.string.addresswebsite))
        websiteUrl.text = pickupPoint.website
        websiteSection.visibility = if (pickupPoint.website.isNotBlank()) View.VISIBLE else View.GONE
    }
}
