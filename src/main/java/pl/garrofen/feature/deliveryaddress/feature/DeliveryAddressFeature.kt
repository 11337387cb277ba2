/*
 * Declares what a delivery address form needs from an implementation: string resource ids for
 * labels, visibility flags for the phone prefix info and delivery time controls, a way to resolve
 * the chosen delivery hour, and a hook for the delivery time widgets.
 */
package pl.garrofen.feature.deliveryaddress.feature

import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour

interface DeliveryAddressFeature {
    /**
     * In DeliveryAddressFeatureMain these Int values are string resource ids from R.
     */
    val dragAddressMarkerInfo: Int
    val userPhoneText: Int
    val additionalInformationText: Int
    val deliveryTimeInfoFlavorVisibility: Boolean

    fun getUiDeliveryHour(
        deliveryTimesSpinner: Spinner,
        deliveryHoursList: List<UiDeliveryHour>
    ): UiDeliveryHour?

    fun isPhonePrefixInfoVisible(): Boolean

    fun handleDeliveryTimesSpinnerUi(
        deliveryTimesDivider: View,
        deliveryTimesSpinnerIcon: ImageView,
        deliveryTimesSpinnerHeader: TextView,
        deliveryTimesSpinner: Spinner,
        deliveryTimeInfo: ProgressWebView
    )

    fun isDeliveryTimesVisible(
        showDeliveryHoursOnAddressForm: Boolean,
        deliveryHoursIsNotBlank: Boolean
    ): Boolean
}
