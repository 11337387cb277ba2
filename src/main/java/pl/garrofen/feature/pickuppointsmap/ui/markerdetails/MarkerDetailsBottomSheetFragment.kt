/*
 * Shows one pickup point's details in a bottom sheet and, when the user confirms, hands that
 * point's id back through the parent fragment manager. Callers use newInstance or showNewInstance,
 * which store the point as a parcelable argument. The fragment reads that argument lazily once its
 * view exists. onViewCreated fills the texts, hides any section whose value is blank, styles the
 * buttons through the injected StyleProvider, and wires the select and close buttons. Selecting
 * posts a result under RESULT_KEY carrying the id under RESULT, then dismisses the sheet.
 */
package pl.garrofen.feature.pickuppointsmap.ui.markerdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentMarkerDetailsBottomSheetBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewActivity
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class MarkerDetailsBottomSheetFragment : Hilt_MarkerDetailsBottomSheetFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentMarkerDetailsBottomSheetBinding::inflate)
    /**
     * Lazy so the argument is unpacked on first use, after newInstance has set it. It is null when
     * the fragment was created without arguments; then no fields are filled and the select button
     * does nothing.
     */
    private val pickupPointDetails by lazy { arguments?.getParcelable<UiPickupPoint>(PICKUP_POINT_DATA) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the details are null, the layout keeps its default texts and visibilities.
        pickupPointDetails?.let { setupUi(it) }
        setupSelectButton()
        setupCloseButton()
    }

    private fun setupUi(it: UiPickupPoint) {
        hideEmptyViews(it)
        binding.pickupPointName.text = it.name
        binding.pickupPointAddress.text = getPickupPointAddress(it.city, it.address)
        binding.note.setContent(it.note)
        // Each header wraps its label in a shared "text with colon" string resource.
        binding.openingHoursHeader.text = getString(R.string.textWithColon, getString(R.string.globalopenHours))
        binding.openingHours.text = it.openingHours
        binding.phoneNumberHeader.text = getString(R.string.textWithColon, getString(R.string.userphone))
        binding.phoneNumber.text = it.phone
        binding.websiteHeader.text = getString(R.string.textWithColon, getString(R.string.addresswebsite))
        binding.websiteUrl.text = it.website
    }

    /**
     * Each field or section stays visible only when its value has non-whitespace content. The
     * address line stays visible when either the city or the address has content.
     */
    private fun hideEmptyViews(it: UiPickupPoint) {
        binding.pickupPointName.visibility = if (it.name.isNotBlank()) View.VISIBLE else View.GONE
        binding.pickupPointAddress.visibility =
            if (it.city.isNotBlank() || it.address.isNotBlank()) View.VISIBLE else View.GONE
        binding.note.visibility = if (it.note.isNotBlank()) View.VISIBLE else View.GONE
        binding.openingHoursSection.visibility = if (it.openingHours.isNotBlank()) View.VISIBLE else View.GONE
        binding.phoneSection.visibility = if (it.phone.isNotBlank()) View.VISIBLE else View.GONE
        binding.websiteSection.visibility = if (it.website.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Joins city and address with ", " only when both have content, so "Springfield" and "Main St
     * 5" give "Springfield, Main St 5". Otherwise it returns whichever one has content, or an
     * empty string, whose view hideEmptyViews has already hidden.
     */
    private fun getPickupPointAddress(city: String, address: String): String {
        return when {
            city.isNotBlank() && address.isNotBlank() -> {
                String.format(PICKUP_POINT_ADDRESS_FORMAT, city, address)
            }
            city.isNotBlank() -> {
                city
            }
            address.isNotBlank() -> {
                address
            }
            else -> ""
        }
    }

    private fun setupSelectButton() {
        // Hidden when the host activity is PickupPointsPreviewActivity, and visible for any other
        // host.
        binding.selectButton.visibility =
            if (activity !is PickupPointsPreviewActivity) View.VISIBLE else View.GONE
        styleProvider.styleButtonColor(binding.selectButton)
        binding.selectButton.setOnClickListener {
            // Nothing is sent and the sheet stays open when the details or their id are null. The
            // result goes to the parent fragment manager, so a listener must be registered there
            // under RESULT_KEY to receive it.
            pickupPointDetails?.pickupPointId?.let {
                parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT to it))
                dismiss()
            }
        }
    }

    private fun setupCloseButton() {
        binding.close.setOnClickListener { dismiss() }
        styleProvider.styleDrawableWithMainColor(binding.close)
    }

    companion object {
        private const val TAG = "MarkerDetailsBottomSheetFragment_TAG"
        private const val PICKUP_POINT_DATA = "PICKUP_POINT_DATA"
        const val PICKUP_POINT_ADDRESS_FORMAT = "%s, %s"
        /**
         * Both keys are built from the class's simple name, so renaming the class changes them.
         * RESULT names the bundle entry that holds the id; RESULT_KEY is the request key listeners
         * register for.
         */
        val RESULT = MarkerDetailsBottomSheetFragment::class.java.simpleName + "_RESULT"
        val RESULT_KEY = MarkerDetailsBottomSheetFragment::class.java.simpleName + "_RESULT_KEY"

        fun newInstance(pickupPointData: UiPickupPoint): MarkerDetailsBottomSheetFragment {
            val fragment = MarkerDetailsBottomSheetFragment()
            fragment.arguments = bundleOf(PICKUP_POINT_DATA to pickupPointData)
            return fragment
        }

        fun showNewInstance(fragmentManager: FragmentManager, pickupPointData: UiPickupPoint) {
            // TAG identifies the sheet in the fragment manager when show adds it.
            newInstance(pickupPointData).show(fragmentManager, TAG)
        }
    }
}
