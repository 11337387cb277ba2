/*
 * Checks two things. First, a discount's news article loads through the news details view model.
 * Second, an orders-disabled flag set in the backend's company data reaches the stored company
 * settings and the notice's message.
 */
package pl.garrofen.feature.summary

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.disabled.OrderDisabledViewModel
import pl.garrofen.feature.discounts.DiscountsActivityArgs
import pl.garrofen.feature.newsdetails.NewsDetailsMapper
import pl.garrofen.feature.newsdetails.repository.NewsDetailsRepositoryImpl
import pl.garrofen.feature.newsdetails.ui.NewsDetailsProvider
import pl.garrofen.feature.newsdetails.ui.NewsDetailsViewModel
import pl.garrofen.feature.summary.SummaryBackend.Companion.await

/**
 * view-discount and ordering-disabled-notice: a discount opens as its news article in the discounts screen; when the
 * catering stops taking orders, the notice shows the catering's own message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscountsAndDisabledTest {
    private val app = SummaryBackend(ApplicationProvider.getApplicationContext())

    @Test
    fun aDiscountOpensAsItsArticle() {
        app.signIn()
        // The discounts screen gets the discount's news id from the banner and shows that article.
        val newsId = DiscountsActivityArgs.Builder(2L).build().newsId
        // The repository's gson is set right after it is built, before the view model can fetch
        // with it.
        val viewModel = NewsDetailsViewModel(app.analytics, NewsDetailsProvider(
            NewsDetailsRepositoryImpl(app.service(), app.service(), app.preferences, app.sessionManager).also { it.gson = app.gson },
            NewsDetailsMapper(app.preferences), app.preferences,
        ))
        viewModel.setNewsId(newsId)
        // Blocks until the fetch leaves Progress. The cast fails the test if the fetch ended in an
        // error.
        val article = (viewModel.newsDetailsFetchState.await { it !is FetchState.Progress } as FetchState.Success).result
        // orEmpty() makes a missing name fail the assertion instead of throwing.
        assertTrue(article.name.orEmpty().contains("LATO10"))
    }

    @Test
    fun theNoticeShowsTheCateringsMessageWhileOrderingIsOff() {
        assertTrue(!app.preferences.companyStorage.continueOrdersDisabled)
        // Changes the company JSON that the backend serves. The stored settings keep the old value
        // until loadCompany fetches the company again.
        app.backend.store.data.getAsJsonObject("company").addProperty("continueOrdersDisabled", true)
        app.loadCompany()

        assertTrue(app.preferences.companyStorage.continueOrdersDisabled)
        // The view model is given only the preferences, so the message it returns comes from the
        // stored company settings.
        assertEquals("Zamówienia są chwilowo wstrzymane.", OrderDisabledViewModel(app.preferences).getOrdersDisabledInfo())
    }
}
