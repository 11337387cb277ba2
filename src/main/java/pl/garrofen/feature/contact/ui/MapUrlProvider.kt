/*
 * Builds a Google Static Maps roadmap image URL centred on the given coordinates, with the
 * requested pixel size and a default zoom of 18.
 */
package pl.garrofen.feature.contact.ui

import com.mypopsy.maps.StaticMap

object MapUrlProvider {
    fun provideURL(
        latitude: Double,
        longitude: Double,
        width: Int,
        height: Int,
        zoom: Int = 18
    ): String =
        StaticMap()
            .center(latitude, longitude)
            .type(StaticMap.Type.ROADMAP)
            .size(width, height)
            .zoom(zoom)
            .key("YOUR_GOOGLE_MAPS_API_KEY")
            .toURL()
            .toExternalForm()
}
