/*
 * Covers the contact screen from its view model down to tapped rows. A signed-in InfoApp lets
 * ContactViewModel fetch through ContactProvider and the authenticated repository. The test waits
 * past Progress and checks every field. It then feeds two fields to a ContactAdapter shown in a
 * themed activity and reads the intents Robolectric records for each click. A guest InfoApp
 * instead takes the first InitUi event from eventFlow, built from the company data in preferences,
 * while the fetch state is still null.
 */
package pl.garrofen.feature.info

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.contact.ContactMapper
import pl.garrofen.feature.contact.repository.ContactRepositoryImpl
import pl.garrofen.feature.contact.ui.ContactProvider
import pl.garrofen.feature.contact.ui.ContactViewModel
import pl.garrofen.feature.contact.ui.adapter.ContactAdapter
import pl.garrofen.feature.contact.ui.model.ContactReference
import pl.garrofen.feature.contact.ui.model.ContactReferenceType
import pl.garrofen.feature.contact.ui.model.UiContact

/**
 * contact-catering: the contact screen shows the catering's channels and address from the backend, and a tapped
 * channel opens the phone's dialer or mail app; a guest sees the contact data stored with the company.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /**
     * The provider wraps the authenticated repository and the mapper, and the view model reads
     * preferences and analytics beside it.
     */
    private fun contactViewModel(app: InfoApp) = ContactViewModel(
        app.preferences,
        app.analytics,
        ContactProvider(app.injected(ContactRepositoryImpl(app.service(), app.sessionManager)), ContactMapper())
    )

    @Test
    fun theCateringsContactDataIsShownAndATappedPhoneOpensTheDialer() {
        val app = InfoApp()
        // Waiting on the LiveData pumps the main looper until the backend's answer replaces
        // Progress; a failed cast means an Error came back.
        val state = contactViewModel(app).contactFetchState.awaitValue { it !is FetchState.Progress }
        val contact = (state as FetchState.Success<UiContact>).result
        assertEquals("+48 22 100 20 30", contact.phoneNumber)
        assertEquals("kontakt@garrofen.example", contact.email)
        // The web page is the backend's base URL plus "web", so it is compared through app.url.
        assertEquals(app.url("web"), contact.webPage)
        assertEquals("dietetyk@garrofen.example", contact.dietician)
        // The seeded contact data has no Facebook entry, so the mapped field stays null.
        assertEquals(null, contact.facebook)
        assertEquals("ul. Marszałkowska 100", contact.address)
        assertEquals("00-001 Warszawa", contact.postcodeCity)
        assertEquals("Biuro czynne pn-pt 8:00-16:00", contact.contactDetails)

        // The list is shown inside a resumed, themed activity so it can lay out rows.
        val list = app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it) } } as RecyclerView
        list.adapter = ContactAdapter(
            list.context,
            listOf(ContactReference(ContactReferenceType.PHONE, contact.phoneNumber!!), ContactReference(ContactReferenceType.EMAIL, contact.email!!)),
            app.styleProvider,
            FirebaseAnalytics.getInstance(app.context),
            app.analytics
        )
        // Rows bind on the main looper, so the test waits until both are attached.
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("+48 22 100 20 30", "kontakt@garrofen.example"), texts(list))

        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity takes the oldest, so each click is checked right after it.
        list.getChildAt(0).performClick()
        val dial = shadowOf(app.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+48 22 100 20 30", dial.data.toString())
        list.getChildAt(1).performClick()
        assertEquals("mailto:kontakt@garrofen.example", shadowOf(app.context as Application).nextStartedActivity.data.toString())
    }

    @Test
    fun aGuestSeesTheContactDataStoredWithTheCompanyWithoutAsking() {
        val app = InfoApp(signedIn = false)
        val viewModel = contactViewModel(app)
        // first suspends until the view model emits; for a guest that is InitUi carrying the
        // stored company contact data.
        val event = runBlocking { viewModel.eventFlow.first() } as ContactViewModel.ContactEvent.InitUi
        assertEquals("+48 22 100 20 30", event.data.phoneNumber)
        assertEquals("00-001 Warszawa", event.data.postcodeCity)
        // Null means no contact fetch was started for the guest.
        assertEquals(null, viewModel.contactFetchState.value)
    }
}
