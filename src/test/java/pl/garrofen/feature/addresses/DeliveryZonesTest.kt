package pl.garrofen.feature.addresses

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressAreaUiMapper
import pl.garrofen.feature.common.deliveryaddress.mapper.DeliveryZonedAddressRequestMapper
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.DeliveryAreaPickerBottomSheetFragment
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.DeliveryAreaPickerBottomSheetViewModel
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.mapper.DeliveryAreaPickerMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsProvider
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsProvider.AddressValidationResult
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsProvider.MarkerLocationResult
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.MarkerLocationRequestData

/**
 * The zone rules of edit-zoned-address and pick-delivery-zone: a typed address is placed (for a guest too) in the
 * delivery zones that serve its city, with their hours (a postcode of one zone narrows it to that zone), and the picker
 * opens with the first of them chosen; a dropped marker is placed in the zone of the nearest city; a login already
 * taken is reported as unavailable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryZonesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private fun provider(app: AddressesApp) = DeliveryZonedAddressDetailsProvider(
        app.preferences, app.repository(), DeliveryZonedAddressRequestMapper(app.preferences), DeliveryZonedAddressAreaUiMapper()
    )

    /** The model as the zoned form fills it: each form field written under its name. */
    private fun typed(vararg fields: Pair<String, String>) = DeliveryAddressModel().apply { fields.forEach { (name, value) -> update(name, value) } }

    @Test
    fun aCitysZonesAreOfferedWithTheFirstPreselectedAndAZonesPostcodeNarrowsThem() {
        val app = AddressesApp(signedIn = false)
        val zones = runBlocking { provider(app).validateAddress(typed("city" to "Warszawa", "street" to "ul. Prosta", "buildingNumber" to "12")) }
            .let { (it as AddressValidationResult.Success).data!! }
        assertEquals(listOf("Warszawa", "Warszawa Praga"), zones.map { it.deliveryAreaName })
        assertEquals(listOf(1L, 3L), zones.map { it.deliveryAreaId })
        assertEquals(listOf(1L, 2L), zones.first().deliveryHours.map { it.deliveryHourId })

        // The picker gets the zones as the zoned form shows it.
        val arguments = DeliveryAreaPickerBottomSheetFragment.newInstance(zones).arguments!!
        val picker = DeliveryAreaPickerBottomSheetViewModel(
            SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }), DeliveryAreaPickerMapper()
        )
        val shown = runBlocking { picker.uiState.first() }
        assertEquals(listOf(true, false), shown.deliveryAreaList.map { it.isSelected })
        assertTrue(shown.chooseButtonEnabled)

        // A postcode of one zone leaves that zone alone.
        val narrowed = runBlocking { provider(app).validateAddress(typed("city" to "Warszawa", "postcode" to "03-700")) }
        assertEquals(listOf(3L), (narrowed as AddressValidationResult.Success).data!!.map { it.deliveryAreaId })
    }

    @Test
    fun aMarkerIsPlacedInTheNearestCitysZoneAndATakenLoginIsUnavailable() {
        val app = AddressesApp()
        val provider = provider(app)
        val krakow = runBlocking { provider.checkNewMarkerLocation(MarkerLocationRequestData(50.06, 19.95, "", "ul. Długa")) }
        krakow as MarkerLocationResult.Success
        assertEquals(2L, krakow.data.deliveryAreaId)
        assertEquals(50.06, krakow.data.latitude, 0.0)

        assertFalse(runBlocking { provider.isUserLoginAvailable("anna@example.com") })
        assertTrue(runBlocking { provider.isUserLoginAvailable("new.customer@example.com") })
    }
}
