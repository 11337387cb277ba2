package pl.garrofen.feature.addresses

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteRepositoryImpl
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeatureMain
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryAddressRequestUiMapper
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressAreaUiMapper
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressRequestMapper
import pl.garrofen.feature.common.deliveryaddress.DeliveryAddressProvider
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.deliveryaddress.mapper.DeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.mapper.SelectedDeliveryAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputError
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.DeliveryAreaPickerBottomSheetFragment
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.DeliveryAreaPickerBottomSheetViewModel
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.mapper.DeliveryAreaPickerMapper
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsProvider
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAddressGeocodeAddressMapper
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAddressRequestMapper
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsProvider
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsViewModel
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantCaloriesMapper
import pl.garrofen.feature.dietconfiguration.mapper.OrderPeriodDetailsNetworkMapper
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.order.OrderFeatureMain
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper
import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper
import pl.garrofen.feature.common.userpanel.repository.UserPanelPublicRepositoryImpl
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

/**
 * edit-zoned-address and pick-delivery-zone: the zoned form as the app builds it, from the company's address form
 * fields (companies/web), on the backend stand-in. A typed address lying in two zones opens the zone picker, the
 * picked zone brings its delivery hours, a marker dropped elsewhere moves the address into that place's zone, and
 * saving stores the address with the zone and the marker's position; a saved address opens with its hour and place
 * selected, saves its changes and is deleted. Then the rules: required and malformed fields stop the check, an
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

    /** The company's settings, address form included, as the start stores them: companies/web through CompanyMapper. */
    private fun company(app: AddressesApp) {
        val company = runBlocking { app.app.injected(UserPanelPublicRepositoryImpl(app.app.publicService(), app.app.sessionManager)).getCompanyData() }
        app.preferences.companyStorage = CompanyMapper(
            LanguageMapper(), CompanyInfoMapper(), CountryCallingCodesMapper(), CompanyInfoMapper.TestOrderConfigurationMapper(),
            NewsDetailsMapper(app.preferences), CompanyLocalizationUiMapper(), LoyaltyProgramMapper(),
            DeliveryAreaMapper(DeliveryAreaPlaceMapper()), DeliveryAddressFormMapper(), AgreementsMapper(), DocumentsMapper(),
        ).mapFromNetwork((company as ApiResult.Success).data)
    }

    private fun form(
        app: AddressesApp,
        mode: DeliveryZonedAddressDetailsMode,
        navigationSource: DeliveryMethodNavigationSource? = null,
    ): DeliveryZonedAddressDetailsViewModel {
        company(app)
        val preferences = app.preferences
        val repository = app.repository()
        val arguments = DeliveryZonedAddressDetailsFragment.newInstance(mode, navigationSource ?: DeliveryMethodNavigationSource.OTHER, null, null).arguments!!
        if (navigationSource == null) arguments.remove(DeliveryZonedAddressDetailsFragment.NAVIGATION_SOURCE)
        return DeliveryZonedAddressDetailsViewModel(
            preferences, DeliveryTypeFeatureMain(),
            DeliveryAddressDetailsProvider(preferences, repository, DeliveryAddressRequestMapper(), DeliveryAddressGeocodeAddressMapper()),
            DeliveryZonedAddressDetailsProvider(preferences, repository, DeliveryZonedAddressRequestMapper(preferences), DeliveryZonedAddressAreaUiMapper()),
            DeliveryAddressRequestUiMapper(), app.app.analytics, SelectedDeliveryAddressMapper(preferences), OrderStore(OrderSummaryStore()),
            ChooseDeliveryAddressStore(), savedState(arguments),
            DietConfigurationProvider(
                app.app.injected(DietConfigurationRepository(app.app.service(), app.app.publicService(), app.app.sessionManager, preferences)),
                preferences, DietVariantCaloriesMapper(), OrderPeriodDetailsNetworkMapper(SelectDeliveryDaysDiscountsMapper()),
            ),
            ChooseADeliveryAddressHelper(preferences), OrderFeatureMain(),
            AlaCarteProvider(preferences, app.app.injected(AlaCarteRepositoryImpl(app.app.service(), app.app.sessionManager)), DeliveryListEntryMapper()),
            AddToCartConfirmationFeatureMain(),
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

    /** A marker where the user let go of it, as the map hands it to the drag listener. */
    private fun droppedMarker(latitude: Double, longitude: Double): Marker {
        val delegate = Class.forName("com.google.android.gms.internal.maps.zzah")
        val position = Proxy.newProxyInstance(delegate.classLoader, arrayOf(delegate)) { _, method, _ ->
            if (method.returnType == LatLng::class.java) LatLng(latitude, longitude) else null
        }
        return Marker::class.java.getConstructor(delegate).newInstance(position)
    }

    /** Saves the form as its save button does: the typed address, a place of delivery and the selected hour. */
    private fun DeliveryZonedAddressDetailsViewModel.save() = handleAddressSave(
        getAddressModel(SELECT), DeliveryType.DOOR, uiState.value.selectedDeliveryHour, null, emptyMap(),
    )

    @Test
    fun aTypedAddressIsPlacedInAPickedZoneMovedByTheMarkerAndSaved() {
        val app = AddressesApp()
        val form = form(app, DeliveryZonedAddressDetailsMode.Adding)
        val events = Events(form.eventsFlow)
        form.onScreenStarted(DeliveryZonedAddressDetailsMode.Adding, SELECT)
        assertEquals(listOf("city", "street", "buildingNumber", "apartmentNumber", "postcode"), form.uiState.value.items.map { it.nameField })
        assertTrue(form.uiState.value.basicLayoutEnabled && !form.uiState.value.detailsLayoutVisible)

        form.type("city", "Warszawa")
        form.type("street", "ul. Złota")
        form.type("buildingNumber", "20")
        form.type("postcode", "00-950")
        form.handleValidation(SELECT, null, null, null)

        // The address lies in both Warsaw zones: the picker offers them and hands the picked one back.
        val zones = events.next<DeliveryZonedAddressDetailsEvent.ShowDeliveryAreaPicker>().deliveryAreasList
        assertEquals(listOf("Warszawa", "Warszawa Praga"), zones.map { it.deliveryAreaName })
        val arguments = DeliveryAreaPickerBottomSheetFragment.newInstance(zones).arguments!!
        val picker = DeliveryAreaPickerBottomSheetViewModel(savedState(arguments), DeliveryAreaPickerMapper())
        val pickerEvents = Events(picker.eventFlow)
        picker.onDeliveryAreaClicked(3L)
        picker.onChooseButtonClicked()
        val picked = pickerEvents.next<DeliveryAreaPickerBottomSheetViewModel.Event.SetFragmentResultAndDismiss>().deliveryArea
        pickerEvents.stop()
        form.handleValidationResult(picked, null, null)
        waitUntil { form.uiState.value.detailsLayoutVisible }
        assertEquals("ul. Złota 20, 03-700 Warszawa", form.uiState.value.formattedAddress)
        assertEquals(listOf(4L), form.uiState.value.deliveryHours.map { it.deliveryHourId })

        // The marker dropped on Marszałkowska lies in the central zone, whose hours replace the picked zone's.
        form.checkNewLocation(droppedMarker(52.2280, 21.0125))
        waitUntil { form.uiState.value.markerPositionData != null }
        assertEquals(listOf(1L, 2L), form.uiState.value.deliveryHours.map { it.deliveryHourId })
        assertEquals(1L, form.uiState.value.selectedDeliveryHour?.deliveryHourId)

        form.save()
        assertEquals(R.string.addressdeliveryAddressAdded, events.next<DeliveryZonedAddressDetailsEvent.CompleteAddAddress>().messageId)
        events.stop()
        val saved = app.app.getJson("users/addresses").getAsJsonArray("addresses").last().asJsonObject
        assertEquals("ul. Złota", saved.get("street").asString)
        assertEquals(1L, saved.get("deliveryAreaId").asLong)
        assertEquals(1L, saved.get("deliveryHourId").asLong)
        assertEquals(52.2280, saved.get("latitude").asDouble, 0.0)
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
        events.next<DeliveryZonedAddressDetailsEvent.NavigateBack>()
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
