/*
 * Activity delegate that inflates the binding once, on first access; NONE mode adds no locking, so
 * read it from one thread.
 */
package pl.garrofen.extensions

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Activity.viewBinding(
    bindingProducer: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { bindingProducer.inflateBinding(this) }

private fun <T : ViewBinding> ((LayoutInflater) -> T).inflateBinding(activity: Activity): T =
    invoke(activity.layoutInflater)
