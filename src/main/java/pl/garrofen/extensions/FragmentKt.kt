/*
 * Fragment delegates that create a view binding or list adapter on first access; the view
 * lifecycle owner is looked up only then.
 */
package pl.garrofen.extensions

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
    bindingProducer: (LayoutInflater) -> T
): Lazy<T> = ViewBindingLazy(bindingProducer, { viewLifecycleOwner }, { layoutInflater })

fun <T : ListAdapter<*, *>> Fragment.listAdapter(adapterProducer: () -> T): Lazy<T> =
    ListAdapterLazy(adapterProducer, { viewLifecycleOwner })
