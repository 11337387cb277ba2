/*
 * LiveData helpers: one pairs the latest values of two sources, and two post FetchState success or
 * error wrappers through postValue, which may be called off the main thread.
 */
package pl.garrofen.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import pl.garrofen.feature.common.model.FetchState

/**
 * Returns a [MediatorLiveData] which consists of latest values of the current one and the [other] one.
 */
fun <A, B> LiveData<A>.latestWith(other: LiveData<B>) = MediatorLiveData<Pair<A, B>>().also { data ->
    var latestA: A? = null
    var latestB: B? = null
    // An update from either source emits only when the other source's latest value is non-null.
    // For example, A=1 alone emits nothing, then B="x" emits (1,"x"), then A=2 emits (2,"x").
    data.addSource(this) {
        latestA = it
        latestB?.also { b ->
            data.value = it to b
        }
    }
    data.addSource(other) {
        latestB = it
        latestA?.also { a ->
            data.value = a to it
        }
    }
}

fun <T> MutableLiveData<FetchState<T>>.postSuccess(result: T) {
    postValue(FetchState.Success(result))
}

fun <T> MutableLiveData<FetchState<T>>.postError(error: Throwable) {
    postValue(FetchState.Error(error))
}
