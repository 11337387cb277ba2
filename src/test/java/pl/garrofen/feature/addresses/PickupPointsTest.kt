package pl.garrofen.feature.addresses

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import com.google.android.material.tabs.TabLayout
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.app.App
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.fromMoreTab
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.pickuppointdetails.ui.PickupPointDetailsFragment
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapFragment
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapViewModel
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapViewModel.PickupPointsMapEvent
import pl.garrofen.feature.pickuppointsmap.ui.markerdetails.MarkerDetailsBottomSheetFragment
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewActivity
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewViewModel
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewViewModel.PickupPointsPreviewEvent
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * browse-pickup-points and pickup-point-details: the pickup points screen, opened from a guest's More tab, loads the
 * company's points into its map and list tabs, a marker opens its point's sheet, the list's search narrows the rows and
 * a row's details icon opens the point's address and hours. The map's rules: its markers are the points, its progress
 * shows until the map is ready, and a marker tag naming no point opens nothing. Another company's points are an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickupPointsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /** The points as the preview screen loads them (More, pickup points) for a guest. */
    private fun loadedPoints(app: AddressesApp): List<UiPickupPoint> {
        val viewModel = PickupPointsPreviewViewModel(app.pickupPointProvider())
        val events = Events(viewModel.eventFlow)
        viewModel.getPickupPointsList()
        val points = events.next<PickupPointsPreviewEvent.SetupViewPager>().uiPickupPointsList
        waitUntil { !viewModel.uiState.value.isProgressBarVisible }
        events.stop()
        return points
    }

    @Test
    @Config(application = App::class, qualifiers = "w360dp-h1200dp") // the running app, tall enough for every row
    fun thePreviewListsTheCompanysPointsItsSearchNarrowsThemAndAPointOpensItsDetails() {
        val app = AccountApp()
        // A guest's More tab, pickup points: the preview opens on the map; its list tab lists the points.
        val activity = app.follow<PickupPointsPreviewActivity>(app.fromMoreTab(R.string.navigationpickupPoints).handOn())
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        waitUntil { tabs.tabCount == 2 }
        assertEquals(listOf("Map", "List"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // pickup-points-map: a marker for each point; the northern one (Warsaw) opens its point's sheet, nothing to select.
        activity.shown(PickupPointsMapFragment::class.java).markers(2).first().tap()
        val sheet = activity.shown(MarkerDetailsBottomSheetFragment::class.java).requireView()
        assertEquals("Punkt Centrum", texts(sheet).first())
        assertFalse(sheet.findViewById<View>(R.id.selectButton)!!.isShown)
        sheet.findViewById<View>(R.id.close)!!.performClick()
        tabs.getTabAt(1)!!.select()
        fun list() = activity.findViewById<RecyclerView>(R.id.pickupPointsRecycler)
        fun shows(vararg rows: String) {
            runCatching { waitUntil { list()?.isShown == true && texts(list()!!) == rows.toList() } }
            assertEquals(rows.toList(), texts(list()!!))
        }
        val centreRow = arrayOf("Punkt Centrum", "00-120 Warszawa, ul. Złota 44")
        val marketRow = arrayOf("Punkt Rynek", "31-042 Kraków, Rynek Główny 1")
        shows(*centreRow, *marketRow)

        // The search matches the name or the address, in any case; a blank one shows all.
        val search = activity.findViewById<EditText>(R.id.searchQuery)!!
        search.setText("RYNEK")
        shows(*marketRow)
        search.setText("warszawa")
        shows(*centreRow)
        search.setText("  ")
        shows(*centreRow, *marketRow)

        // pickup-point-details: a row's details icon opens the point's address and opening hours.
        list()!!.getChildAt(0).findViewById<View>(R.id.detailsIcon)!!.performClick()
        val details = texts(activity.shown(PickupPointDetailsFragment::class.java).requireView())
        assertTrue(details.toString(), details.containsAll(listOf("Punkt Centrum", "00-120 Warszawa, ul. Złota 44", "pn-sb 6:00-12:00")))
    }

    @Test
    fun theMapShowsItsProgressUntilReadyAndAMarkerTagNamingNoPointOpensNothing() {
        val points = loadedPoints(AddressesApp())
        val viewModel = PickupPointsMapViewModel(savedState(PickupPointsMapFragment.newInstance(PickupPointsMapArgs(points)).arguments))
        val events = Events(viewModel.eventFlow)

        viewModel.onViewCrated()
        assertEquals(points, events.next<PickupPointsMapEvent.RenderMarkers>().pickupPointsList)
        assertTrue(viewModel.uiState.value.isProgressBarVisible)
        viewModel.onMapReady()
        assertFalse(viewModel.uiState.value.isProgressBarVisible)

        // A marker's tag is its point's id: another kind of tag, or an id of no point, opens nothing.
        viewModel.onMarkerClicked("401")
        viewModel.onMarkerClicked(999L)
        viewModel.onRightActionClicked()
        events.next<PickupPointsMapEvent.NavigateUp>()
        assertEquals(emptyList<Any>(), events.received)
        events.stop()
    }

    @Test
    fun anotherCompanysPointsAreAnErrorThePreviewReports() {
        val app = AddressesApp(signedIn = false)
        app.preferences.companyStorage = app.preferences.companyStorage.copy(companyId = 77)
        val result = kotlinx.coroutines.runBlocking { app.pickupPointProvider().getPickupPoints() }
        assertTrue(result is SelectPickupPointProvider.PickupPointsResult.Error)

        val viewModel = PickupPointsPreviewViewModel(app.pickupPointProvider())
        val events = Events(viewModel.eventFlow)
        viewModel.getPickupPointsList()
        assertTrue(events.next<PickupPointsPreviewEvent.MakeError>().cause is ApiException)
        waitUntil { !viewModel.uiState.value.isProgressBarVisible }
    }
}
