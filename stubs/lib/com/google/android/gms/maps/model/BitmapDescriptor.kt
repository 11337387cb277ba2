/*
 * Stand-in for Google Maps' marker icons (play-services-maps, whose renderer is Google Play services, which can't
 * run here): a descriptor holds the bitmap that its marker's view shows.
 */
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(internal val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}
