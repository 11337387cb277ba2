/*
 * Stand-in for Google Maps' MarkerOptions (play-services-maps, whose renderer is Google Play services, which can't
 * run here): a new marker's position, whether the user may drag it, and its icon (none: a plain dot).
 */
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var position: LatLng? = null
    internal var draggable = false
    internal var icon: BitmapDescriptor? = null

    fun position(latLng: LatLng) = apply { position = latLng }

    fun draggable(draggable: Boolean) = apply { this.draggable = draggable }

    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}
