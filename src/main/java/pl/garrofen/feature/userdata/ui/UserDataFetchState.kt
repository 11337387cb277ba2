package pl.garrofen.feature.userdata.ui

import androidx.lifecycle.MutableLiveData
import pl.garrofen.feature.common.model.FetchState

/**
 * The result callbacks of the profile's fetch and update: each posts its outcome into the state it
 * is called on.
 */
fun <T> MutableLiveData<FetchState<T>>.fetchStateSuccessHandler(): (T) -> Unit = { postValue(FetchState.Success(it)) }

fun <T> MutableLiveData<FetchState<T>>.fetchStateErrorHandler(): (Throwable) -> Unit = { postValue(FetchState.Error(it)) }

fun MutableLiveData<FetchState<Unit>>.updateStateSuccessHandler(): (Unit) -> Unit = { postValue(FetchState.Success(it)) }

fun MutableLiveData<FetchState<Unit>>.updateStateErrorHandler(): (Throwable) -> Unit = { postValue(FetchState.Error(it)) }
