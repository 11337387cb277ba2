package pl.garrofen.base.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A screen that observes LiveData for as long as its view lives.
 */
interface ViewLifecycleOwner {

    val viewLifecycleOwner: LifecycleOwner

    fun <T> LiveData<T>.observeBy(observer: (T) -> Unit) {
        observe(viewLifecycleOwner) { observer(it) }
    }

    /**
     * Returns the registered observer. It differs from the form above in its return type only, as
     * both take the same arguments on the JVM.
     */
    fun <T> observeBy(liveData: LiveData<T>, observer: (T) -> Unit): Observer<T> =
        Observer<T> { observer(it) }.also { liveData.observe(viewLifecycleOwner, it) }
}
