package pl.garrofen.feature.account

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.garrofen.R
import pl.garrofen.feature.info.waitUntil

/** read-documents: the More tab's terms row opens the company's terms as a web page. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val app = AccountApp()

    @Test
    fun theMoreTabsTermsRowOpensTheCompanysTerms() {
        val home = app.fromMoreTab(R.string.agreementstatute)

        waitUntil { home.findViewById<View>(R.id.webView) != null }
        val page = home.findViewById<View>(R.id.webView)!!.findViewById<WebView>(R.id.internal_webview)!!
        assertEquals(app.backend.baseUrl + "documents/terms-of-service", shadowOf(page).lastLoadedUrl)
    }
}
