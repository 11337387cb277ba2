package pl.garrofen.feature.common.extensions

import android.content.res.Resources

/**
 * Density-independent pixels to pixels at the screen's density, e.g. 8.dp is 16 px at density 2.
 * The other forms below give the same value; the JVM names keep them apart from the properties'
 * getters.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Int.getDp: Int
    get() = dp

@JvmName("intToDp")
fun Int.getDp(): Int = dp

@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp

@JvmName("dpOfFloat")
fun getDp(value: Float): Float = value.dp
