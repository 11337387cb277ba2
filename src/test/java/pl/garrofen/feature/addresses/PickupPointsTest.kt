package pl.garrofen.feature.addresses

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.pickuppointdetails.ui.PickupPointDetailsViewModel
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapFragment
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapViewModel
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapViewModel.PickupPointsMapEvent
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewFragmentDirections
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewViewModel
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewViewModel.PickupPointsPreviewEvent
import pl.garrofen.feature.pickuppointspreview.ui.list.PickupPointsPreviewListFragment
import pl.garrofen.feature.pickuppointspreview.ui.list.PickupPointsPreviewListViewModel
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider
import pl.garrofen.feature.selectpickuppoint.ui.adapter.PickupPointsListAdapter
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * browse-pickup-points, pickup-points-map and pickup-point-details: the company's pickup points load (for a guest too)
 * into the preview's map and list pages, the list's search narrows the rows, a tapped marker opens its point and
 * selecting it hands back its id, and a point's details open with the point as the navigation hands it over.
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
    fun thePreviewLoadsTheCompanysPointsAndTheListSearchShowsOnlyTheMatches() {
        val app = AddressesApp(signedIn = false)
        val points = loadedPoints(app)
        assertEquals(listOf("Punkt Centrum", "Punkt Rynek"), points.map { it.name })
        val centre = points.first()
        assertEquals("00-120 Warszawa", centre.city)
        assertEquals("ul. Złota 44", centre.address)
        assertEquals("Warszawa", centre.deliveryAreaName)
        assertEquals("pn-sb 6:00-12:00", centre.openingHours)
        assertEquals(52.2319, centre.location!!.lat, 0.0)

        // The list page gets the points as the page adapter hands them over, and shows them through the app's adapter.
        val list = PickupPointsPreviewListViewModel(savedState(PickupPointsPreviewListFragment.newInstance(PickupPointsMapArgs(points)).arguments))
        val adapter = PickupPointsListAdapter(app.app.styleProvider, {}, list::pickupPointDetailsClicked, isCheckboxVisible = false)
        val recycler = app.app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it); this.adapter = adapter } } as RecyclerView
        // The rows as the screen shows them once the list state is submitted (the adapter diffs off the main thread).
        fun shows(vararg rows: String) {
            adapter.submitList(list.pickupPointsListState.value)
            runCatching { waitUntil(2_000) { recycler.requestLayout(); texts(recycler) == rows.toList() } }
            assertEquals(rows.toList(), texts(recycler))
        }
        val centreRow = arrayOf("Punkt Centrum", "00-120 Warszawa, ul. Złota 44")
        val marketRow = arrayOf("Punkt Rynek", "31-042 Kraków, Rynek Główny 1")
        shows(*centreRow, *marketRow)

        list.searchQueryChanged("RYNEK")
        shows(*marketRow)
        list.searchQueryChanged("warszawa")
        shows(*centreRow)
        list.searchQueryChanged("  ")
        shows(*centreRow, *marketRow)

        // The details icon of a row opens that point's details.
        val events = Events(list.eventChannel)
        recycler.getChildAt(1).findViewById<android.view.View>(pl.garrofen.R.id.detailsIcon)!!.performClick()
        val opened = events.next<PickupPointsPreviewListViewModel.PickupPointsPreviewEvent.NavigateToPickupPointDetails>().pickupPoint
        assertEquals(402L, opened.pickupPointId)
        val details = PickupPointDetailsViewModel(
            savedState(PickupPointsPreviewFragmentDirections.actionPickupPointsPreviewFragmentToPickupPointDetailsFragment(opened).arguments)
        )
        assertEquals(opened, details.pickupPoint)
    }

    @Test
    fun aTappedMarkerOpensItsPointAndSelectingItHandsBackItsId() {
        val app = AddressesApp()
        val points = loadedPoints(app)
        val viewModel = PickupPointsMapViewModel(savedState(PickupPointsMapFragment.newInstance(PickupPointsMapArgs(points)).arguments))
        val events = Events(viewModel.eventFlow)

        viewModel.onViewCrated()
        assertEquals(points, events.next<PickupPointsMapEvent.RenderMarkers>().pickupPointsList)
        assertTrue(viewModel.uiState.value.isProgressBarVisible)
        viewModel.onMapReady()
        assertFalse(viewModel.uiState.value.isProgressBarVisible)

        // A marker's tag is its point's id; a tag that names no point opens nothing.
        viewModel.onMarkerClicked("401")
        viewModel.onMarkerClicked(999L)
        viewModel.onMarkerClicked(402L)
        assertEquals("Punkt Rynek", events.next<PickupPointsMapEvent.OpenPickupPointDetailsBottomSheet>().pickupPoint.name)
        assertEquals(emptyList<Any>(), events.received)

        viewModel.onFragmentResult(402L)
        assertEquals(402L, events.next<PickupPointsMapEvent.SetFragmentResultAndNavigate>().pickupPointId)
        viewModel.onRightActionClicked()
        events.next<PickupPointsMapEvent.NavigateUp>()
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
