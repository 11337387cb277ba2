/*
 * Tests the referrals feature at two levels: a LoyaltyReferralsViewModel and adapter built by
 * LoyaltyApp, and full order flows through AccountApp under App on a 411 by 2400 dp screen. page()
 * subscribes to the paged referrals, then waits for the combined page data's initial success. A
 * test that asks for a link calls fetchPageData() and waits again for the refreshed data. The
 * order tests read the backend's store directly and derive the expected points from the order
 * prices: the friend earns the price in whole units, and the referrer earns half of a first order
 * and a quarter of the next one.
 */
package pl.garrofen.feature.loyalty

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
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
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.str
import pl.garrofen.base.app.App
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.account.tapRow
import pl.garrofen.feature.addresses.shown
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.model.CombinedFetchState
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferral
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferralsData
import pl.garrofen.feature.loyaltyreferrals.ui.LoyaltyReferralsViewModel
import pl.garrofen.feature.loyaltyreferrals.ui.adapter.LoyaltyReferralPageListAdapter
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepositoryImpl
import pl.garrofen.feature.payments.startPaymentStandIns
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointFragment
import pl.garrofen.feature.summary.createAccount
import pl.garrofen.feature.summary.dietFromTheOrderTab
import pl.garrofen.feature.summary.lastStepToSummary
import pl.garrofen.feature.summary.pickUpAtTheCentre
import pl.garrofen.feature.summary.priceToPay

/**
 * refer-friends: the referrals screen shows the user's code, the friends who joined with it and, once the user has
 * asked for one, their referral link to share; a friend's order, placed from the launcher, earns the referrer points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyReferralsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = startPaymentStandIns()
    }

    private fun page(viewModel: LoyaltyReferralsViewModel): CombinedFetchState.InitialFetchSuccess<UiReferralsData> {
        // An empty observer keeps pagedReferrals observed for the rest of the test. It is never
        // removed. The page data is awaited only after this.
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
        // Not a partner, and so without a link, until the user asks for one.
        assertFalse(first.result.isPartner)
        // Hidden because a friend has joined with this code.
        assertFalse(first.result.isReferrersPlaceholderVisible)
        var friends: PagedList<UiReferral>? = null
        viewModel.pagedReferrals.observeForever { friends = it }
        waitUntil { friends?.isNotEmpty() == true }
        assertEquals(listOf("Jan N."), friends!!.map { it.name })
        // The friend's join date, 12 days before the store's today, in ISO form.
        assertEquals(listOf(loyalty.app.backend.store.today().minusDays(12).toString()), friends!!.map { it.date })

        viewModel.generateReferralsLink()
        assertTrue(viewModel.generateReferralsLinkFetchState.awaitValue { it !is FetchState.Progress } is FetchState.Success)
        // Asking for a link does not update the page data, so it is fetched again.
        viewModel.fetchPageData()
        // Waits past any state without isPartner, so the refreshed data is the one read.
        val shared = viewModel.pageDataFetchState.awaitValue { it is CombinedFetchState.InitialFetchSuccess && it.result.isPartner }
        // The link is the backend's base URL followed by "ref/" and the user's code.
        assertEquals(loyalty.app.backend.baseUrl + "ref/ANNA10", (shared as CombinedFetchState.InitialFetchSuccess).result.refLink)
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun aFriendsOrderEntersItsPointsInTheHistoryAndEarnsTheReferrerHalfItsValue() {
        val account = AccountApp()
        // Jan, who joined with Anna's code, with the required consents given.
        account.user("jan.nowak").getAsJsonObject("agreements").run {
            addProperty("termsOfServiceAgreement", true)
            addProperty("privacyPolicyAgreement", true)
        }
        account.orderSignedIn("jan.nowak")

        val store = account.backend.store
        // A local helper that picks the history entries of one userId.
        fun history(userId: Long) = store.all("loyaltyActivities").filter { it.long("userId") == userId }
        // The newest order is the friend's. toLong truncates the price to whole units: a price of
        // 301.80 becomes 301.
        val value = store.all("orders").last()["price"].asBigDecimal.toLong()
        // Jan's history holds the points his order earned (a point a whole złoty), as his balance does.
        assertEquals(listOf("ORDER" to value), history(102).map { it.str("type") to it.long("points") })
        assertEquals(value, account.user("jan.nowak").long("loyaltyPoints"))
        // Anna earns half its value for her friend's first order, in her history and her balance.
        val earned = history(LoyaltyApp.ANNA).last()
        // Half is integer division: with 301, the referrer earns 150.
        assertEquals(listOf("REFERRER_NEW_ORDER", 102L, value / 2), listOf(earned.str("type"), earned.long("referralUserId"), earned.long("points")))
        // The referrer's balance is the starting 250 plus that half.
        assertEquals(250 + value / 2, account.user("anna@example.com").long("loyaltyPoints"))
    }

    /** [login]'s order of Standard from the order tab, picked up at Punkt Centrum and sent. */
    private fun AccountApp.orderSignedIn(login: String) {
        // Signs in as the login and goes through the order tab to the diet.
        val order = dietFromTheOrderTab(signIn(login))
        order.lastStepToSummary {
            // Picks the pickup tab by the ordinal of DeliveryMethod.PICKUP, which relies on the
            // tabs following the enum's order.
            findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(DeliveryMethod.PICKUP.ordinal)!!.select()
            val page = shown(SelectPickupPointFragment::class.java).requireView()
            page.findViewById<RecyclerView>(R.id.pickupPointsRecycler)!!.tapRow("Punkt Centrum")
            // Next is enabled only once a pickup point is chosen.
            waitUntil { page.findViewById<View>(R.id.buttonNext)!!.isEnabled }
            page.findViewById<View>(R.id.buttonNext)!!.performClick()
        }
        order.tap(R.id.buttonSendOrder)
        // Sending the order goes on to the autopay screen.
        order.awaitDestination(R.id.autoPayFragment)
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun aFriendWhoMadeTheAccountOrderingWithTheCodeEarnsTheReferrerPointsOnTheNextOrderToo() {
        val account = AccountApp()
        // Starts signed out from the launcher: the friend is a new customer.
        val order = account.dietFromTheOrderTab(account.launch<StartActivity>(null))
        order.lastStepToSummary { pickUpAtTheCentre("Ola", "Kowalska", "ola@example.com", "600100200") }
        // Records the price before the code, so the test can wait for the discount to apply.
        val before = order.priceToPay()
        order.wait<EditText>(R.id.discountCodeEditText).setText("ANNA10")
        order.tap(R.id.addDiscountCodeButton)
        waitUntil { order.priceToPay() != before }
        // The account is created as part of this first order.
        order.createAccount("Nowe123!")
        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)
        // The new customer's second order, placed signed in.
        account.orderSignedIn("ola@example.com")

        // Anna earns half the first order's value without its thermal bag deposit, and a quarter of the next one's.
        val (first, next) = account.backend.store.all("orders").takeLast(2)
        // Subtracting 20 strips the deposit from the first order's value. With 420 and 300 the
        // referrer earns 400 / 2 = 200, then 300 / 4 = 75.
        val values = listOf(first["price"].asBigDecimal.toLong() - 20, next["price"].asBigDecimal.toLong())
        val ola = account.user("ola@example.com").long("userId")
        // Keeps only the referrer entries earned through this new customer.
        val earned = account.backend.store.all("loyaltyActivities").filter { it.str("type") == "REFERRER_NEW_ORDER" && it.long("referralUserId") == ola }
        assertEquals(listOf(values[0] / 2, values[1] / 4), earned.map { it.long("points") })
    }

    @Test
    fun aUserNobodyJoinedSeesThePlaceholderAndAnInactiveOneGetsNoLink() {
        // Signed in as user 102, whose code nobody has used.
        val loyalty = LoyaltyApp(login = "jan.nowak")
        // Marked inactive on the stored record before the view model loads.
        loyalty.user(102).addProperty("active", false)
        val viewModel = loyalty.referralsViewModel()
        val data = page(viewModel).result
        // Visible because no one joined with this user's code.
        assertTrue(data.isReferrersPlaceholderVisible)
        assertEquals(false, data.isUserActive)

        viewModel.generateReferralsLink()
        val refused = viewModel.generateReferralsLinkFetchState.awaitValue { it !is FetchState.Progress }
        assertEquals("USER_INACTIVE", ((refused as FetchState.Error).cause as ApiException).developerMessage)
        // The refused request leaves the user without partner status.
        assertFalse(loyalty.user(102).get("partner").asBoolean)
    }

    @Test
    fun theReferralDiscountIsShownAsThePercentANewCustomerGetsWithTheCode() {
        val loyalty = LoyaltyApp()
        val data = page(loyalty.referralsViewModel()).result
        // The three click callbacks do nothing; only the rendering is checked.
        val adapter = LoyaltyReferralPageListAdapter(loyalty.app.styleProvider, loyalty.app.preferences, {}, {}, {})
        val list = loyalty.app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it); this.adapter = adapter } } as RecyclerView
        // The page data is the list's only item.
        adapter.submitList(listOf(data))
        settle()
        val shown = list.getChildAt(0).findViewById<TextView>(R.id.percentDiscount)!!.text.toString()
        // The shown text is the app's string formatted with 10.
        assertEquals(loyalty.app.context.getString(R.string.loyaltyProgramdiscountForReferrers, 10), shown)

        val repository = loyalty.app.injected(
            OrderSummaryRepositoryImpl(loyalty.app.service(), loyalty.app.publicService(), loyalty.app.preferences, loyalty.app.sessionManager)
        )
        // The same code gives the discount percent through the order summary repository.
        // runBlocking waits for the suspend call.
        val answer = runBlocking { repository.getReferenceDiscountPercent(data.code) } as ApiResult.Success
        // The repository reports 10 percent, the figure the screen formats; delta 0.0 means an
        // exact match.
        assertEquals(10.0, answer.data.referenceDiscountPercent!!, 0.0)
    }
}
