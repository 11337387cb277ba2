/*
 * Turns a vector drawable resource into a tinted map marker icon. The plain function form only
 * forwards to the Context extension.
 */
package pl.garrofen.feature.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Draws the vector drawable, tinted with [color], into a bitmap for a map marker icon.
 */
@JvmName("bitmapDescriptorFromVectorOf")
fun Context.bitmapDescriptorFromVector(@DrawableRes vectorResId: Int, @ColorInt color: Int): BitmapDescriptor {
    // mutate keeps the tint off other drawables of the same resource, and the !! throws if the id
    // loads nothing.
    val drawable = ContextCompat.getDrawable(this, vectorResId)!!.mutate()
    drawable.setTint(color)
    // Without bounds, the drawable draws nothing into the canvas.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorResId: Int, @ColorInt color: Int): BitmapDescriptor =
    context.bitmapDescriptorFromVector(vectorResId, color)
