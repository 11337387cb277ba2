package pl.garrofen.feature.account

import android.content.Intent
import android.view.View
import android.webkit.WebView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.garrofen.R
import pl.garrofen.feature.addresses.click
import pl.garrofen.feature.addresses.shown
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.informationclause.ui.InformationClauseFragment
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.mydiet.ui.home.HomeStore.FromMenuMergedEvent.OpenLoyaltyProgramRegulations

/**
 * read-documents: the More tab's terms row opens the company's terms as a web page, whose close button goes back to the
 * list, and its licence row opens the app's licence page outside the app; as the home screen's overlay, a document's
 * close button removes it.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val app = AccountApp()

    @Test
    fun theMoreTabsTermsRowOpensTheCompanysTermsAndClosingReturnsToTheList() {
        val home = app.fromMoreTab(R.string.agreementstatute)

        waitUntil { home.findViewById<View>(R.id.webView) != null }
        val page = home.findViewById<View>(R.id.webView)!!.findViewById<WebView>(R.id.internal_webview)!!
        assertEquals(app.backend.baseUrl + "documents/terms-of-service", shadowOf(page).lastLoadedUrl)

        home.shown(InformationClauseFragment::class.java).click(R.id.rightActionIcon)
        waitUntil { home.findViewById<View>(R.id.moreRecyclerView)?.isShown == true }
    }

    @Test
    fun theMoreTabsLicenceRowOpensTheAppsLicencePage() {
        val licence = app.fromMoreTab(R.string.globallicense).handOn()

        assertEquals(Intent.ACTION_VIEW, licence.action)
        val page = OkHttpClient().newCall(Request.Builder().url(licence.dataString!!).build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("<h1>Licencja aplikacji</h1>"))
    }

    @Test
    fun theHomeScreensDocumentOverlayIsRemovedByItsCloseButton() {
        val home = app.follow<HomeActivity>(app.launch<StartActivity>(null).handOn())
        // The overlay a day menu's sheet opens for the loyalty program's regulations.
        home.homeStore.fromMenuEventChannel.trySend(OpenLoyaltyProgramRegulations(app.backend.baseUrl + "documents/loyalty-program", false))
        home.shown(InformationClauseFragment::class.java).click(R.id.rightActionIcon)
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.popupFragmentContainer) == null }
    }
}
