/*
 * Stand-in for Google Maps' LatLngBounds (play-services-maps, whose renderer is Google Play services, which can't run
 * here): the smallest box holding the points its builder includes (not one that crosses the 180th meridian).
 */
package com.google.android.gms.maps.model

class LatLngBounds internal constructor(internal val southwest: LatLng, internal val northeast: LatLng) {

    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.POSITIVE_INFINITY
        private var east = Double.NEGATIVE_INFINITY

        fun include(point: LatLng) = apply {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            west = minOf(west, point.longitude)
            east = maxOf(east, point.longitude)
        }

        fun build(): LatLngBounds {
            check(south <= north) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }
}
