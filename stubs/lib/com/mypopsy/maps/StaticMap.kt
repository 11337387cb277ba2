/*
 * Stand-in for static-maps (com.mypopsy:static-maps, which no registry here serves): builds the
 * URL of a Google Static Maps image from its center, map type, size, zoom and API key.
 */
package com.mypopsy.maps

import java.net.URL

class StaticMap {

    enum class Type(val value: String) {
        ROADMAP("roadmap"),
    }

    private var center: String? = null
    private var type: Type? = null
    private var size: String? = null
    private var zoom: Int? = null
    private var key: String? = null

    fun center(latitude: Double, longitude: Double) = apply {
        center = "${latitude.toBigDecimal().toPlainString()},${longitude.toBigDecimal().toPlainString()}"
    }

    fun type(type: Type) = apply { this.type = type }

    fun size(width: Int, height: Int) = apply { size = "${width}x$height" }

    fun zoom(zoom: Int) = apply { this.zoom = zoom }

    fun key(key: String) = apply { this.key = key }

    fun toURL(): URL {
        val parameters = listOfNotNull(
            center?.let { "center=$it" },
            zoom?.let { "zoom=$it" },
            size?.let { "size=$it" },
            type?.let { "maptype=${it.value}" },
            key?.let { "key=$it" },
        )
        return URL("https://maps.googleapis.com/maps/api/staticmap?" + parameters.joinToString("&"))
    }
}
