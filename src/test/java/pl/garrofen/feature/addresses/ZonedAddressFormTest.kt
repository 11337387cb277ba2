package pl.garrofen.feature.addresses

import android.app.Application
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.backendstub.jsonOf
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.fromDrawer
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.deliveryaddress.DeliveryAddressProvider
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeatureMain
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryAddressRequestUiMapper
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.deliveryaddress.mapper.DeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.DeliveryAddressActivity
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputError
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.DeliveryAreaPickerBottomSheetFragment
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsProvider
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAddressGeocodeAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAddressRequestMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsViewModel
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.order.OrderFeatureMain
import pl.garrofen.feature.ordersummary.OrderSummaryStore

/**
 * edit-zoned-address and pick-delivery-zone: the zoned form, from the company's address form fields (companies/web),
 * on the backend stand-in. Opened from the drawer's address list of a company that orders by zones and places addresses
 * on the map (the running app), a typed address lying in two zones opens the zone picker, the picked zone brings its
 * delivery hours, its marker dragged elsewhere on the map moves the address into that place's zone, and saving stores
 * the address with the zone and the marker's position. Then, on the form as the app builds it: a saved address opens
 * with its hour and place selected, saves its changes and is deleted; required and malformed fields stop the check, an
 * address or marker outside every zone is reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZonedAddressFormTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }

        private const val SELECT = "Wybierz"
    }

    private fun form(
        app: AddressesApp,
        mode: DeliveryZonedAddressDetailsMode,
        navigationSource: DeliveryMethodNavigationSource? = null,
    ): DeliveryZonedAddressDetailsViewModel {
        app.storeCompany()
        val preferences = app.preferences
        val arguments = DeliveryZonedAddressDetailsFragment.newInstance(mode, navigationSource ?: DeliveryMethodNavigationSource.OTHER, null, null).arguments!!
        if (navigationSource == null) arguments.remove(DeliveryZonedAddressDetailsFragment.NAVIGATION_SOURCE)
        return DeliveryZonedAddressDetailsViewModel(
            preferences, DeliveryTypeFeatureMain(),
            DeliveryAddressDetailsProvider(preferences, app.repository(), DeliveryAddressRequestMapper(preferences), DeliveryAddressGeocodeAddressMapper()),
            app.zonedAddressDetailsProvider(),
            DeliveryAddressRequestUiMapper(), app.app.analytics, SelectedDeliveryAddressMapper(preferences), OrderStore(OrderSummaryStore()),
            ChooseDeliveryAddressStore(), savedState(arguments), app.dietConfigurationProvider(),
            ChooseADeliveryAddressHelper(preferences), OrderFeatureMain(), app.alaCarteProvider(), AddToCartConfirmationFeatureMain(),
        )
    }

    /** Types [text] into the form field holding the address part [nameField], as its view holder reports it. */
    private fun DeliveryZonedAddressDetailsViewModel.type(nameField: String, text: String) {
        when (val item = uiState.value.items.first { it.nameField == nameField }) {
            is DeliveryAddressFormItem.TextInput -> handleTextInputTextChange(item.copy(inputText = text))
            is DeliveryAddressFormItem.TextInputAutocomplete -> handleTextInputAutocompleteTextChange(item.copy(inputText = text))
            is DeliveryAddressFormItem.ComboBox -> handleComboBoxChange(item.copy(selectedOption = text), SELECT)
        }
    }

    /** A marker where the user let go of it, as a map hands it to the drag listener. */
    private fun droppedMarker(latitude: Double, longitude: Double): Marker {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val map = SupportMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, map).commitNow()
        var marker: Marker? = null
        map.getMapAsync { marker = it.addMarker(MarkerOptions().position(LatLng(latitude, longitude))) }
        waitUntil { marker != null }
        return marker!!
    }

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1200dp") // the running app, tall enough for the whole form
    fun anAddressTypedInTheListsZonedFormIsPlacedInAPickedZoneMovedByTheMarkerAndSaved() {
        val account = AccountApp()
        account.backend.store.company.addProperty("placeOrderPath", 2)
        account.backend.store.company.addProperty("manualDeliveryAddressLocation", true)
        val activity = account.fromDrawer<DeliveryAddressActivity>(R.id.deliveryAddress)
        activity.wait<View>(R.id.addNewAddressButton).performClick()
        val form = activity.shown(DeliveryZonedAddressDetailsFragment::class.java)
        form.type("City", "Warszawa")
        form.type("Street", "ul. Złota")
        form.type("Building number", "20")
        form.type("Postcode", "00-950")
        form.click(R.id.validateBasicAddressButton)

        // The address lies in both Warsaw zones: the picker offers them, Praga is picked and its hours come in.
        val picker = activity.shown(DeliveryAreaPickerBottomSheetFragment::class.java).requireView()
        val zones = picker.findViewById<RecyclerView>(R.id.deliveryAreasListRecycler)!!
        waitUntil { zones.childCount == 2 }
        assertEquals(listOf("Warszawa", "Warszawa Praga"), (0 until 2).map { texts(zones.getChildAt(it)).first() })
        zones.getChildAt(1).findViewById<View>(R.id.radioButton)!!.performClick()
        picker.findViewById<View>(R.id.buttonChoose)!!.performClick()
        val hours = form.requireView().findViewById<Spinner>(R.id.deliveryTimesSpinner)!!
        fun hourIds() = (0 until (hours.adapter?.count ?: 0)).map { (hours.adapter.getItem(it) as UiDeliveryHour).deliveryHourId }
        waitUntil { hours.isShown && hourIds() == listOf(4L) }

        // The address's marker, dragged 60 px east and 80 px south, lies in the central zone, whose hours replace the
        // picked zone's.
        form.markers(1).single().drag(60f, 80f)
        waitUntil { hourIds() == listOf(1L, 2L) }
        form.click(R.id.saveAddressButton)
        val list = activity.wait<RecyclerView>(R.id.deliveryAddressRecycler)
        waitUntil { list.childCount == 3 }
        val saved = account.backend.store.all("addresses").last()
        assertEquals("ul. Złota", saved.get("street").asString)
        assertEquals(1L, saved.get("deliveryAreaId").asLong)
        assertEquals(1L, saved.get("deliveryHourId").asLong)
        // ul. Złota 20 lies at 52.2329, 21.0067; at the form's zoom 15 (a world 256 * 2^15 px wide) the drag moved it
        // 0.0021° south and 0.0026° east.
        assertEquals(52.2308, saved.get("latitude").asDouble, 0.0001)
        assertEquals(21.0093, saved.get("longitude").asDouble, 0.0001)
    }

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1200dp")
    fun aSavedAddressCheckedAgainAgainstItsZonesChangedHoursKeepsItsHour() {
        val account = AccountApp()
        account.backend.store.company.addProperty("placeOrderPath", 2)
        val activity = account.fromDrawer<DeliveryAddressActivity>(R.id.deliveryAddress)
        val list = activity.wait<RecyclerView>(R.id.deliveryAddressRecycler)
        waitUntil { list.childCount == 2 }
        list.getChildAt(1).performClick() // ul. Marszałkowska 50, delivered at its zone's second hour
        val form = activity.shown(DeliveryZonedAddressDetailsFragment::class.java)
        val hours = form.requireView().findViewById<Spinner>(R.id.deliveryTimesSpinner)!!
        waitUntil { (hours.selectedItem as? UiDeliveryHour)?.deliveryHourId == 2L }

        // Meanwhile the zone gets a third hour; the address, checked again, still lies in the zone.
        account.backend.store.get("deliveryAreas", "deliveryAreaId", 1).getAsJsonArray("deliveryHours")
            .add(jsonOf("deliveryHourId" to 5, "deliveryHours" to "08:00-12:00"))
        form.click(R.id.changeDeliveryAddressButton)
        form.click(R.id.validateBasicAddressButton)
        waitUntil { hours.adapter.count == 3 }
        form.click(R.id.saveAddressButton)
        waitUntil { activity.wait<RecyclerView>(R.id.deliveryAddressRecycler).childCount == 2 }
        assertEquals(2L, account.backend.store.get("addresses", "userAddressId", 302).get("deliveryHourId").asLong)
    }

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1200dp")
    fun anAddressNoZoneServesIsReportedAndTheFormStaysUsable() {
        val account = AccountApp()
        account.backend.store.company.addProperty("placeOrderPath", 2)
        val activity = account.fromDrawer<DeliveryAddressActivity>(R.id.deliveryAddress)
        activity.wait<View>(R.id.addNewAddressButton).performClick()
        val form = activity.shown(DeliveryZonedAddressDetailsFragment::class.java)
        form.type("City", "Gdańsk")
        form.type("Street", "Długa")
        form.type("Building number", "1")
        form.type("Postcode", "80-831")
        form.click(R.id.validateBasicAddressButton)

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        val overlay = form.requireView().findViewById<View>(R.id.progressBar)!!
        waitUntil { !overlay.isShown }
    }

    @Test
    fun aSavedAddressOpensWithItsHourAndPlaceSavesItsChangesAndIsDeleted() {
        val app = AddressesApp()
        val saved = runBlocking { DeliveryAddressProvider(app.repository(), DeliveryAddressMapper(app.preferences)).getDeliveryAddressList() }
            .let { (it as DeliveryAddressProvider.DeliveryAddressListResult.Success).data.first() }
        val mode = DeliveryZonedAddressDetailsMode.Editing(saved)
        val form = form(app, mode)
        val events = Events(form.eventsFlow)
        form.onScreenStarted(mode, SELECT)
        val selected = events.next<DeliveryZonedAddressDetailsEvent.SelectDelivery>()
        assertEquals(saved.deliveryHoursList.indexOfFirst { it.deliveryHourId == saved.deliveryHourId }, selected.hourIndex)
        assertTrue(form.uiState.value.detailsLayoutVisible)
        assertEquals("ul. Prosta", form.getAddressModel(SELECT).street)

        form.type("apartmentNumber", "7")
        form.handleAddressSave(form.getAddressModel(SELECT), DeliveryType.DOOR, saved.deliveryHoursList.last(), null, emptyMap())
        // Deliveries to it still to come, the edit ends telling from which one it applies.
        events.next<DeliveryZonedAddressDetailsEvent.CompleteEditAddress>()
        val edited = app.app.getJson("users/addresses").getAsJsonArray("addresses").first().asJsonObject
        assertEquals("7", edited.get("apartmentNumber").asString)
        assertEquals(saved.deliveryHoursList.last().deliveryHourId, edited.get("deliveryHourId").asLong)

        form.deleteDeliveryAddress(saved.id)
        assertEquals(R.string.addressdeleteDeliveryAddressSuccess, events.next<DeliveryZonedAddressDetailsEvent.CompleteDeleteAddress>().messageId)
        events.stop()
        assertFalse(app.app.getJson("users/addresses").getAsJsonArray("addresses").any { it.asJsonObject.get("userAddressId").asLong == saved.id })
    }

    @Test
    fun missingOrMalformedFieldsStopTheCheckAndPlacesOutsideTheZonesAreReported() {
        val app = AddressesApp(signedIn = false)
        val form = form(app, DeliveryZonedAddressDetailsMode.Adding, DeliveryMethodNavigationSource.OTHER)
        val events = Events(form.eventsFlow)
        form.onScreenStarted(DeliveryZonedAddressDetailsMode.Adding, SELECT)
        assertFalse(form.validateDynamicForm(SELECT))
        fun error(nameField: String) = when (val item = form.uiState.value.items.first { it.nameField == nameField }) {
            is DeliveryAddressFormItem.TextInput -> item.error
            is DeliveryAddressFormItem.TextInputAutocomplete -> item.error
            is DeliveryAddressFormItem.ComboBox -> item.error
        }
        assertEquals(TextInputError.Required, error("buildingNumber"))
        assertEquals(null, error("apartmentNumber"))
        form.type("city", "Gdańsk")
        form.type("street", "Długa")
        form.type("buildingNumber", "1")
        form.type("postcode", "80-8")
        assertFalse(form.validateDynamicForm(SELECT))
        assertEquals(TextInputError.InvalidInput, error("postcode"))

        // A well-formed address that no zone serves, and a marker far from every zone.
        form.type("postcode", "80-831")
        form.handleValidation(SELECT, null, null, null)
        events.next<DeliveryZonedAddressDetailsEvent.RenderValidationError>()
        form.checkNewLocation(droppedMarker(54.35, 18.65))
        events.next<DeliveryZonedAddressDetailsEvent.RenderNewMarkerLocationError>()
        assertEquals(null, form.uiState.value.markerPositionData)
        events.stop()
    }
}
