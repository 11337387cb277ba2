/*
 * Stand-in for Google Maps' MapStyleOptions (play-services-maps, whose renderer is Google Play services, which can't
 * run here): a map style's JSON, read from a raw resource.
 */
package com.google.android.gms.maps.model

import android.content.Context

class MapStyleOptions internal constructor(internal val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
