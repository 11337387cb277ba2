package pl.garrofen.feature.loyalty

import android.app.Application
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.model.CombinedFetchState
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferral
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferralsData
import pl.garrofen.feature.loyaltyreferrals.ui.LoyaltyReferralsViewModel
import pl.garrofen.feature.loyaltyreferrals.ui.adapter.LoyaltyReferralPageListAdapter
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepositoryImpl

/**
 * refer-friends: the referrals screen shows the user's code, the friends who joined with it and, once the user has
 * asked for one, their referral link to share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyReferralsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private fun page(viewModel: LoyaltyReferralsViewModel): CombinedFetchState.InitialFetchSuccess<UiReferralsData> {
        val observer = Observer<PagedList<UiReferral>> {}
        viewModel.pagedReferrals.observeForever(observer)
        return viewModel.pageDataFetchState.awaitValue { it is CombinedFetchState.InitialFetchSuccess } as CombinedFetchState.InitialFetchSuccess
    }

    @Test
    fun theUserSeesTheirCodeAndFriendsAndAsksForALinkToShare() {
        val loyalty = LoyaltyApp()
        val viewModel = loyalty.referralsViewModel()
        val first = page(viewModel)
        assertEquals("ANNA10", first.result.code)
        assertFalse(first.result.isPartner)
        assertFalse(first.result.isReferrersPlaceholderVisible)
        var friends: PagedList<UiReferral>? = null
        viewModel.pagedReferrals.observeForever { friends = it }
        waitUntil { friends?.isNotEmpty() == true }
        assertEquals(listOf("Jan N."), friends!!.map { it.name })
        assertEquals(listOf(loyalty.app.backend.store.today().minusDays(12).toString()), friends!!.map { it.date })

        viewModel.generateReferralsLink()
        assertTrue(viewModel.generateReferralsLinkFetchState.awaitValue { it !is FetchState.Progress } is FetchState.Success)
        viewModel.fetchPageData()
        val shared = viewModel.pageDataFetchState.awaitValue { it is CombinedFetchState.InitialFetchSuccess && it.result.isPartner }
        assertEquals(loyalty.app.backend.baseUrl + "ref/ANNA10", (shared as CombinedFetchState.InitialFetchSuccess).result.refLink)
    }

    @Test
    fun aUserNobodyJoinedSeesThePlaceholderAndAnInactiveOneGetsNoLink() {
        val loyalty = LoyaltyApp(login = "jan.nowak")
        loyalty.user(102).addProperty("active", false)
        val viewModel = loyalty.referralsViewModel()
        val data = page(viewModel).result
        assertTrue(data.isReferrersPlaceholderVisible)
        assertEquals(false, data.isUserActive)

        viewModel.generateReferralsLink()
        val refused = viewModel.generateReferralsLinkFetchState.awaitValue { it !is FetchState.Progress }
        assertEquals("USER_INACTIVE", ((refused as FetchState.Error).cause as ApiException).developerMessage)
        assertFalse(loyalty.user(102).get("partner").asBoolean)
    }

    @Test
    fun theReferralDiscountIsShownAsThePercentANewCustomerGetsWithTheCode() {
        val loyalty = LoyaltyApp()
        val data = page(loyalty.referralsViewModel()).result
        val adapter = LoyaltyReferralPageListAdapter(loyalty.app.styleProvider, loyalty.app.preferences, {}, {}, {})
        val list = loyalty.app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it); this.adapter = adapter } } as RecyclerView
        adapter.submitList(listOf(data))
        settle()
        val shown = list.getChildAt(0).findViewById<TextView>(R.id.percentDiscount)!!.text.toString()
        assertEquals(loyalty.app.context.getString(R.string.loyaltyProgramdiscountForReferrers, 10), shown)

        val repository = loyalty.app.injected(
            OrderSummaryRepositoryImpl(loyalty.app.service(), loyalty.app.publicService(), loyalty.app.preferences, loyalty.app.sessionManager)
        )
        val answer = runBlocking { repository.getReferenceDiscountPercent(data.code) } as ApiResult.Success
        assertEquals(10.0, answer.data.referenceDiscountPercent!!, 0.0)
    }
}
