/*
 * Shows the delivery address for one day, passed in through newInstance as a UiDayDeliveryAddress
 * argument. The view comes from a view-binding delegate. onViewCreated reads the argument, and
 * setupContent writes each address field into its bound view. Each field's label comes from a
 * string resource and is joined to its value through StringUtils.concatenateText. The injected
 * DeliveryAddressFeature supplies the label resource for the note.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.binaryfork.spanny.Spanny
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.databinding.ItemDeliveryAddressBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDayDeliveryAddress
import pl.garrofen.utils.StringUtils

@AndroidEntryPoint(Fragment::class)
class DayDeliveryAddressFragment : Hilt_DayDeliveryAddressFragment() {

    companion object {
        const val DAY_DELIVERY_ADDRESS_ARGS = "DAY_DELIVERY_ADDRESS_ARGS"

        /**
         * Puts the address into the arguments bundle, which the framework keeps when it re-creates
         * the fragment.
         */
        fun newInstance(dayDeliveryAddress: UiDayDeliveryAddress) = DayDeliveryAddressFragment().apply {
            arguments = bundleOf(DAY_DELIVERY_ADDRESS_ARGS to dayDeliveryAddress)
        }
    }

    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    @Inject
    lateinit var stringUtils: StringUtils

    private val binding by viewBinding(ItemDeliveryAddressBinding::inflate)

    /**
     * Returns the bound root instead of using the given inflater; the delegate, built with
     * ItemDeliveryAddressBinding::inflate, supplies the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent(getArgs())
    }

    /**
     * requireArguments throws when no bundle was set, and the `!!` throws when the bundle lacks
     * the key, so the fragment has to be created through newInstance.
     */
    private fun getArgs() = requireArguments().getParcelable<UiDayDeliveryAddress>(DAY_DELIVERY_ADDRESS_ARGS)!!

    private fun setupContent(item: UiDayDeliveryAddress) {
        binding.formattedAddress.text = createStreetAndBuildingNumberText(
            street = item.street,
            buildingNumber = item.buildingNumber,
            apartmentNumber = item.apartmentNumber
        )
        binding.staircase.text =
            stringUtils.concatenateText(requireContext().getString(R.string.addressstaircase), item.staircase)
        binding.floor.text =
            stringUtils.concatenateText(requireContext().getString(R.string.addressfloor), item.floor)
        binding.intercomCode.text =
            stringUtils.concatenateText(requireContext().getString(R.string.addressstaircaseCode), item.staircaseCode)
        binding.gateCode.text =
            stringUtils.concatenateText(requireContext().getString(R.string.addressgateCode), item.gateCode)
        // The delivery day label is added in parentheses after the hours: hours "8-10" with a day
        // label "Mon" give "8-10 (Mon)", and with no day nothing is added.
        binding.deliveryTimes.text = stringUtils.concatenateText(
            requireContext().getString(R.string.addressdeliveryHours),
            item.deliveryHours + (item.deliveryDay?.let {
                Spanny(" (").append(requireContext().getString(it.typeRes)).append(")")
            } ?: "")
        )
        // When there is no place of delivery, an empty value is passed instead of a label
        // resource.
        binding.deliveryPlace.text = stringUtils.concatenateText(
            requireContext().getString(R.string.addressplaceOfDelivery),
            item.placeOfDelivery?.let { getString(it.typeRes) } ?: ""
        )
        // The label for the note comes from the feature object, not from a fixed resource.
        binding.additionalInformation.text = stringUtils.concatenateText(
            getString(deliveryAddressFeature.additionalInformationText),
            item.note
        )
    }

    /**
     * Builds the first address line: concatenateText joins the street and building number, then
     * "/" and the apartment number are added, but only when the apartment number is not blank. For
     * example, apartment "12" adds "/12", and a blank apartment number adds nothing.
     */
    private fun createStreetAndBuildingNumberText(
        street: String,
        buildingNumber: String,
        apartmentNumber: String
    ): String {
        val streetText = stringUtils.concatenateText(street, buildingNumber)
        val apartmentNumberText = if (apartmentNumber.isNotBlank()) "/$apartmentNumber" else ""
        // toString flattens whatever concatenateText returns before the apartment suffix is
        // appended.
        return streetText.toString() + apartmentNumberText
    }
}
