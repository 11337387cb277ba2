package pl.garrofen.feature.addresses

import android.os.Bundle
import android.os.Parcel
import androidx.fragment.app.Fragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.lang.reflect.Proxy
import androidx.fragment.app.FragmentActivity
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

/** The screen part of type [type] the user sees, wherever the activity hosts it (a navigation host, a pager's page). */
fun <F : Fragment> FragmentActivity.shown(type: Class<F>): F {
    fun find(fragments: List<Fragment>): F? =
        fragments.firstNotNullOfOrNull { (if (type.isInstance(it) && it.view?.isShown == true) type.cast(it) else null) ?: find(it.childFragmentManager.fragments) }
    waitUntil { find(supportFragmentManager.fragments) != null }
    return find(supportFragmentManager.fragments)!!
}

/**
 * Maps draw through Play services' maps module, which can't load here; the marker icons' factory is backed as that
 * module backs it when a map is created, so a map screen's markers are made (its map itself never becomes ready).
 */
fun backMapIcons() = BitmapDescriptorFactory.zza(Proxy.newProxyInstance(zzi::class.java.classLoader, arrayOf(zzi::class.java)) { _, method, args ->
    if (method.returnType == IObjectWrapper::class.java) ObjectWrapper.wrap(args!![0]) else null
} as zzi)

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
