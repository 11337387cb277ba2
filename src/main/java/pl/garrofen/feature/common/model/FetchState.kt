package pl.garrofen.feature.common.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

/**
 * postValue works from any thread, but rapid posts may merge so observers see only the latest.
 */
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

/**
 * Null while loading, after an error, before any value, or before a post lands.
 */
fun <T> LiveData<FetchState<T>>.getSuccessResult(): T? = (value as? FetchState.Success<T>)?.result
