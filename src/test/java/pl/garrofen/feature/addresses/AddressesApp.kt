package pl.garrofen.feature.addresses

import android.os.Bundle
import android.os.Parcel
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.garrofen.feature.common.company.model.NetworkDeliveryAddressForm
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepositoryImpl
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAddressFormMapper
import pl.garrofen.feature.selectpickuppoint.network.mapper.PickupPointsResponseMapper
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider

/**
 * The address screens' classes as the Dagger modules join them, on the info tests' world (the backend stand-in, the
 * stored company data and, when signed in, anna@example.com's token): the delivery address repository on the app's
 * signed-in and public services, and the providers built on it.
 */
class AddressesApp(signedIn: Boolean = true) {
    val app = InfoApp(signedIn)
    val preferences get() = app.preferences

    init {
        // The address form's flags, as the start stores them from companies/web.
        val company = app.getJson("companies/web")
        fun flag(name: String) = company.get(name).asBoolean
        preferences.companyStorage = preferences.companyStorage.copy(
            showStaircaseOnAddressForm = flag("showStaircaseOnAddressForm"), showFloorOnAddressForm = flag("showFloorOnAddressForm"),
            showStaircaseCodeOnAddressForm = flag("showStaircaseCodeOnAddressForm"), showGateCodeOnAddressForm = flag("showGateCodeOnAddressForm"),
            showNoteOnAddressForm = flag("showNoteOnAddressForm"), showPlaceOfDeliveryOnAddressForm = flag("showPlaceOfDeliveryOnAddressForm"),
            showDeliveryHoursOnAddressForm = flag("showDeliveryHoursOnAddressForm"),
            deliveryAddressForm = DeliveryAddressFormMapper().mapFromNetwork(
                app.gson.fromJson(company.get("deliveryAddressForm"), NetworkDeliveryAddressForm::class.java)),
        )
    }

    fun repository() = app.injected(DeliveryAddressRepositoryImpl(app.service(), app.publicService(), app.preferences, app.sessionManager))

    fun pickupPointProvider() = SelectPickupPointProvider(repository(), PickupPointsResponseMapper(), app.preferences)
}

/** Navigation arguments as a screen receives them: parcelled and read back, then handed over as its saved state. */
fun savedState(arguments: Bundle?): SavedStateHandle {
    val parcel = Parcel.obtain()
    try {
        parcel.writeBundle(arguments)
        parcel.setDataPosition(0)
        val bundle = parcel.readBundle(AddressesApp::class.java.classLoader)!!
        return SavedStateHandle(bundle.keySet().associateWith { bundle.get(it) })
    } finally {
        parcel.recycle()
    }
}

/** Every event a screen would collect from [flow], in order, collected on the main thread as a screen does. */
class Events<T : Any>(flow: Flow<T>) {
    val received = mutableListOf<T>()
    private val job: Job = CoroutineScope(Dispatchers.Main).launch { flow.collect { received += it } }

    /** Waits for the next event of type [E] after the ones already taken. */
    inline fun <reified E : T> next(): E {
        waitUntil { received.any { it is E } }
        return received.first { it is E }.also { received.remove(it) } as E
    }

    fun stop() = job.cancel()
}
