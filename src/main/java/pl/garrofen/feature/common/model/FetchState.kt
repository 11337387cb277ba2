/*
 * Defines a three-case fetch state and LiveData helpers that publish it. The notify helpers use
 * postValue, so they may be called from any thread but the value is set later on the main thread.
 */
package pl.garrofen.feature.common.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

/**
 * State of one fetch as the screens render it: loading, a result, or the error that ended it.
 */
sealed class FetchState<T> {
    class Progress<T> : FetchState<T>()

    data class Success<T>(val result: T) : FetchState<T>()

    data class Error<T>(val cause: Throwable) : FetchState<T>()
}

fun <T> MutableLiveData<FetchState<T>>.notifyProgress() {
    postValue(FetchState.Progress())
}

fun <T> MutableLiveData<FetchState<T>>.notifySuccess(result: T) {
    postValue(FetchState.Success(result))
}

fun <T> MutableLiveData<FetchState<T>>.notifyError(error: Throwable) {
    Timber.e("FetchState Error: $error")
    postValue(FetchState.Error(error))
}

fun <T> MutableLiveData<FetchState<T>>.onFetchSuccess(result: T) = notifySuccess(result)

fun <T> MutableLiveData<FetchState<T>>.onFetchError(error: Throwable) = notifyError(error)

/**
 * Returns null while loading, after an error, before any value is set, or while a posted value is
 * still pending.
 */
fun <T> LiveData<FetchState<T>>.getSuccessResult(): T? = (value as? FetchState.Success<T>)?.result
