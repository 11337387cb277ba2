/*
 * Parcelable UI model pairing a delivery-hours id and text with an optional delivery day.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiDeliveryHour(
    val deliveryHourId:Long,
    val deliveryHours:String,
    val deliveryDay: DeliveryDay?
):Parcelable
