/*
 * Loads contact data for the UI by calling the repository and mapping the response with
 * ContactMapper on an IO thread. Progress, success and error are reported through one shared
 * LiveData of FetchState. Each subscription is added to a CompositeDisposable that dispose() ends.
 * Once it is disposed, any later subscription added to it is disposed immediately.
 */
package pl.garrofen.feature.contact.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.contact.ContactMapper
import pl.garrofen.feature.contact.repository.ContactRepository
import pl.garrofen.feature.contact.ui.model.UiContact

class ContactProvider @Inject constructor(
    private val repository: ContactRepository,
    private val mapper: ContactMapper
) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Every call returns this same instance, so repeated fetches update the same observers.
     */
    private val contactFetchState = MutableLiveData<FetchState<UiContact>>()

    fun getContactData(): LiveData<FetchState<UiContact>> {
        // postValue allows calls from any thread. Progress is queued before the request is
        // subscribed.
        contactFetchState.postValue(FetchState.Progress())

        compositeDisposable += repository.getCompanyContactData()
            .map(mapper::mapFromNetwork)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = contactDataError(contactFetchState),
                onSuccess = contactDataSuccess(contactFetchState)
            )

        return contactFetchState
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
