/*
 * Stand-in for Google Maps' Marker (play-services-maps, whose renderer is Google Play services, which can't run
 * here): a marker GoogleMap shows as a view; it carries the caller's tag, and its position follows a drag.
 */
package com.google.android.gms.maps.model

import android.view.View

class Marker internal constructor(position: LatLng, internal val draggable: Boolean, internal val view: View) {
    var tag: Any? = null

    var position: LatLng = position
        internal set(value) {
            field = value
            view.requestLayout()
        }
}
