/*
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps, whose renderer is Google Play services, which
 * can't run here): what SupportMapFragment.getMapAsync hands the map to.
 */
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
