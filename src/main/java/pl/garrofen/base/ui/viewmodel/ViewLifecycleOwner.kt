package pl.garrofen.base.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A screen that observes LiveData for as long as its view lives. A Fragment's own getViewLifecycleOwner implements
 * it (a Kotlin property could not be implemented by that Java getter); an activity returns itself.
 */
interface ViewLifecycleOwner {

    fun getViewLifecycleOwner(): LifecycleOwner

    fun <T> LiveData<T>.observeBy(observer: (T) -> Unit) {
        observe(getViewLifecycleOwner()) { observer(it) }
    }

    /**
     * Returns the registered observer. It differs from the form above in its return type only, as
     * both take the same arguments on the JVM.
     */
    fun <T> observeBy(liveData: LiveData<T>, observer: (T) -> Unit): Observer<T> =
        Observer<T> { observer(it) }.also { liveData.observe(getViewLifecycleOwner(), it) }
}
