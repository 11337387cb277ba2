package pl.garrofen.feature.addresses

import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import pl.garrofen.R
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteRepositoryImpl
import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper
import pl.garrofen.feature.common.company.model.NetworkDeliveryAddressForm
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressAreaUiMapper
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressRequestMapper
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepositoryImpl
import pl.garrofen.feature.common.userpanel.repository.UserPanelPublicRepositoryImpl
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsProvider
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantCaloriesMapper
import pl.garrofen.feature.dietconfiguration.mapper.OrderPeriodDetailsNetworkMapper
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.mydiet.ui.home.mapper.AgreementsMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyInfoMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyLocalizationUiMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CompanyMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.CountryCallingCodesMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAddressFormMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAreaMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DeliveryAreaPlaceMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.DocumentsMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.LanguageMapper
import pl.garrofen.feature.mydiet.ui.home.mapper.LoyaltyProgramMapper
import pl.garrofen.feature.newsdetails.NewsDetailsMapper
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper
import pl.garrofen.feature.selectpickuppoint.network.mapper.PickupPointsResponseMapper
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider

/**
 * The address screens' classes as the Dagger modules join them, on the info tests' world (the backend stand-in, the
 * stored company data and, when signed in, anna@example.com's token): the delivery address repository on the app's
 * signed-in and public services, the providers built on it, and the ordering providers the address pages reprice the
 * cart with.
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

    fun zonedAddressDetailsProvider() =
        DeliveryZonedAddressDetailsProvider(preferences, repository(), DeliveryZonedAddressRequestMapper(preferences), DeliveryZonedAddressAreaUiMapper())

    /** The diet configuration provider the delivery method screen's pages and the zoned form reprice the cart with. */
    fun dietConfigurationProvider() = DietConfigurationProvider(
        app.injected(DietConfigurationRepository(app.service(), app.publicService(), app.sessionManager, preferences)), preferences,
        DietVariantCaloriesMapper(), OrderPeriodDetailsNetworkMapper(SelectDeliveryDaysDiscountsMapper()),
    )

    fun alaCarteProvider() = AlaCarteProvider(preferences, app.injected(AlaCarteRepositoryImpl(app.service(), app.sessionManager)), DeliveryListEntryMapper())

    /** The company's settings in full, as the start stores them: companies/web through the app's CompanyMapper. */
    fun storeCompany() {
        val company = runBlocking { app.injected(UserPanelPublicRepositoryImpl(app.publicService(), app.sessionManager)).getCompanyData() }
        preferences.companyStorage = CompanyMapper(
            LanguageMapper(), CompanyInfoMapper(), CountryCallingCodesMapper(), CompanyInfoMapper.TestOrderConfigurationMapper(),
            NewsDetailsMapper(preferences), CompanyLocalizationUiMapper(), LoyaltyProgramMapper(),
            DeliveryAreaMapper(DeliveryAreaPlaceMapper()), DeliveryAddressFormMapper(), AgreementsMapper(), DocumentsMapper(),
        ).mapFromNetwork((company as ApiResult.Success).data)
    }
}

/** The screen part of type [type] the user sees, wherever the activity hosts it (a navigation host, a pager's page). */
fun <F : Fragment> FragmentActivity.shown(type: Class<F>): F {
    fun find(fragments: List<Fragment>): F? =
        fragments.firstNotNullOfOrNull { (if (type.isInstance(it) && it.view?.isShown == true) type.cast(it) else null) ?: find(it.childFragmentManager.fragments) }
    waitUntil { find(supportFragmentManager.fragments) != null }
    return find(supportFragmentManager.fragments)!!
}

/** The view [id] once the user sees it. */
fun <T : View> FragmentActivity.wait(id: Int): T {
    waitUntil { findViewById<View>(id)?.isShown == true }
    return findViewById(id)!!
}

fun Fragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

/** The address form's field (of the company's address form) with this label. */
fun Fragment.field(label: String): TextInputLayout {
    val fields = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    fun labelled() = (0 until fields.childCount).mapNotNull { fields.getChildAt(it).findViewById<TextInputLayout>(R.id.textInputLayout) }
    runCatching { waitUntil { labelled().any { it.hint.toString().removeSuffix("*") == label } } }
    return checkNotNull(labelled().singleOrNull { it.hint.toString().removeSuffix("*") == label }) { "no field $label among " + labelled().map { it.hint } }
}

fun Fragment.type(label: String, text: String) = field(label).editText!!.setText(text)

/** The markers this screen's map shows (views of the maps stand-in), top to bottom, once there are [count]. */
fun Fragment.markers(count: Int): List<View> {
    val map = childFragmentManager.findFragmentById(R.id.map)!!.requireView()
    fun icons(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { icons(view.getChildAt(it)) } else listOfNotNull(view.takeIf { it.isShown })
    waitUntil { icons(map).size == count }
    return icons(map).sortedBy { it.top }
}

/** A finger put on this view's centre, moved by [dx], [dy] pixels and lifted, through its window as the user touches. */
fun View.drag(dx: Float, dy: Float) {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val (x, y) = at[0] + width / 2f to at[1] + height / 2f
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, toX: Float, toY: Float) =
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, toX, toY, 0).let { rootView.dispatchTouchEvent(it); it.recycle() }
    send(MotionEvent.ACTION_DOWN, x, y)
    if (dx != 0f || dy != 0f) send(MotionEvent.ACTION_MOVE, x + dx, y + dy)
    send(MotionEvent.ACTION_UP, x + dx, y + dy)
}

fun View.tap() = drag(0f, 0f)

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
