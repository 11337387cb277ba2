/*
 * Implements the delivery address contract mostly with fixed answers: string resources from R,
 * delivery time info always visible, phone prefix info always hidden and delivery time widgets
 * left untouched. Only getUiDeliveryHour and isDeliveryTimesVisible derive results from their
 * inputs.
 */
package pl.garrofen.feature.deliveryaddress.feature

import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import pl.garrofen.R
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour

class DeliveryAddressFeatureMain : DeliveryAddressFeature {
    override val dragAddressMarkerInfo: Int
        get() = R.string.addressdragAddressMarkerInfo

    override val userPhoneText: Int
        get() = R.string.userphone

    override val additionalInformationText: Int
        get() = R.string.addressdriverNote

    override val deliveryTimeInfoFlavorVisibility: Boolean
        get() = true

    override fun getUiDeliveryHour(
        deliveryTimesSpinner: Spinner,
        deliveryHoursList: List<UiDeliveryHour>
    ): UiDeliveryHour? {
        // Uses the spinner's selected item if it is a UiDeliveryHour; otherwise falls back to the
        // first list entry, which yields null for an empty list.
        return deliveryTimesSpinner.selectedItem as? UiDeliveryHour ?: deliveryHoursList.firstOrNull()
    }

    override fun isPhonePrefixInfoVisible() = false

    override fun handleDeliveryTimesSpinnerUi(
        deliveryTimesDivider: View,
        deliveryTimesSpinnerIcon: ImageView,
        deliveryTimesSpinnerHeader: TextView,
        deliveryTimesSpinner: Spinner,
        deliveryTimeInfo: ProgressWebView
    ) {
        // no ops
    }

    override fun isDeliveryTimesVisible(
        showDeliveryHoursOnAddressForm: Boolean,
        deliveryHoursIsNotBlank: Boolean
    ): Boolean {
        // Both flags must be true: true and false gives false, hiding delivery times.
        return showDeliveryHoursOnAddressForm && deliveryHoursIsNotBlank
    }
}
