/*
 * Stand-in for Google Maps' camera updates (play-services-maps, whose renderer is Google Play services, which can't
 * run here): a camera centred on a point at a zoom level, or framing bounds with a padding in pixels on every side
 * (GoogleMap works out its centre and zoom from the map view's size).
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CameraUpdate internal constructor(
    internal val target: LatLng?,
    internal val zoom: Float,
    internal val bounds: LatLngBounds?,
    internal val padding: Int,
)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom, null, 0)

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(null, 0f, bounds, padding)
}
