package pl.garrofen.feature.contact.ui

import androidx.lifecycle.MutableLiveData
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.model.notifyError
import pl.garrofen.feature.common.model.notifySuccess
import pl.garrofen.feature.contact.ui.model.UiContact

/**
 * The result callbacks of a contact fetch: each posts its outcome into [fetchState].
 */
fun contactDataSuccess(fetchState: MutableLiveData<FetchState<UiContact>>): (UiContact) -> Unit =
    { fetchState.notifySuccess(it) }

fun contactDataError(fetchState: MutableLiveData<FetchState<UiContact>>): (Throwable) -> Unit =
    { fetchState.notifyError(it) }
