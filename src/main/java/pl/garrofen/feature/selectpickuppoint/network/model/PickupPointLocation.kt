package pl.garrofen.feature.selectpickuppoint.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A pickup point's position on the map.
 */
@Parcelize
data class PickupPointLocation(
    val lat: Double,
    val lng: Double
) : Parcelable
