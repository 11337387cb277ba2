package pl.garrofen.feature.loyalty

import android.app.Application
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.info.awaitValue
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.loyaltyrewarddetails.ui.LoyaltyRewardDetailsFragmentArgs
import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward
import pl.garrofen.feature.loyaltyrewards.ui.LoyaltyRewardsFragmentDirections
import pl.garrofen.feature.loyaltyrewards.ui.LoyaltyRewardsViewModel

/**
 * browse-rewards and redeem-reward: the rewards screen lists what points can buy against the user's balance, and a
 * reward's details screen (reached with the reward as its argument) orders it, taking its points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyRewardsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /**
     * Returns the first non-empty paged list the view model publishes. observeForever is used
     * because a test has no lifecycle owner, and the observer is removed as soon as the list is
     * read.
     */
    private fun rewards(viewModel: LoyaltyRewardsViewModel): PagedList<UiLoyaltyReward> {
        var list: PagedList<UiLoyaltyReward>? = null
        val observer = Observer<PagedList<UiLoyaltyReward>> { list = it }
        viewModel.pagedRewards.observeForever(observer)
        // Null and empty both count as not ready, so the !! on return relies on the wait ending
        // only after a non-empty list arrived.
        waitUntil { list?.isNotEmpty() == true }
        // Detaching here keeps the list from being observed after this call returns.
        viewModel.pagedRewards.removeObserver(observer)
        return list!!
    }

    /** The reward as the details screen reads it from its arguments after the list's click. */
    private fun opened(reward: UiLoyaltyReward): UiLoyaltyReward = LoyaltyRewardDetailsFragmentArgs.fromBundle(
        LoyaltyRewardsFragmentDirections.actionLoyaltyRewardsFragmentToLoyaltyRewardDetailsFragment(reward).arguments,
    ).reward

    @Test
    fun theRewardsShowTheirPriceAgainstTheBalanceAndOrderingOneTakesItsPoints() {
        val loyalty = LoyaltyApp()
        val rewards = rewards(loyalty.rewardsViewModel())
        // Two rewards in store order: the diet day at 600 points and the dessert at 150, each row
        // showing the same balance of 250.
        assertEquals(listOf("Darmowy dzień diety", "Deser gratis"), rewards.map { it.name })
        assertEquals(listOf(600, 150), rewards.map { it.pointsForReward })
        assertEquals(listOf(250, 250), rewards.map { it.userPoints })
        assertEquals("Deser dodany do najbliższej dostawy.", rewards[1]!!.description.toString())

        // Round-trips the dessert through the generated directions and the args bundle, so the
        // order uses what the details screen would receive.
        val dessert = opened(rewards[1]!!)
        // awaitValue skips Progress, so the state is either Success or Error.
        val ordered = loyalty.rewardDetailsViewModel().apply { orderReward(dessert.id) }.orderRewardFetchState
            .awaitValue { it !is FetchState.Progress }
        assertEquals(100, (ordered as FetchState.Success).result.loyaltyPoints)
        assertEquals(100L, loyalty.user().get("loyaltyPoints").asLong)
        assertEquals(100, loyalty.app.preferences.userProfile.loyaltyPoints)
        // The newest activity entry records the spend as a REWARD of -150 points.
        val taken = loyalty.app.backend.store.all("loyaltyActivities").last()
        assertEquals("REWARD" to -150L, taken.get("type").asString to taken.get("points").asLong)
    }

    @Test
    fun aRewardThePointsDoNotCoverIsRefusedAndTheBalanceStays() {
        // The first reward costs 600 against a balance of 250, so ordering it must be refused.
        val loyalty = LoyaltyApp()
        val day = rewards(loyalty.rewardsViewModel()).first()
        val refused = loyalty.rewardDetailsViewModel().apply { orderReward(day.id) }.orderRewardFetchState
            .awaitValue { it !is FetchState.Progress }
        // The refusal reaches the state as an Error whose cause is an ApiException carrying
        // NOT_ENOUGH_POINTS, and neither copy of the balance moves.
        assertEquals("NOT_ENOUGH_POINTS", ((refused as FetchState.Error).cause as ApiException).developerMessage)
        assertEquals(250L, loyalty.user().get("loyaltyPoints").asLong)
        assertEquals(250, loyalty.app.preferences.userProfile.loyaltyPoints)
    }

    @Test
    fun rewardsSwitchedOffInTheProgramListNothing() {
        val loyalty = LoyaltyApp()
        loyalty.app.backend.store.data.getAsJsonObject("loyaltyProgram").addProperty("rewardsEnabled", false)
        val state = loyalty.rewardsViewModel().rewardsFetchState.awaitValue { it is pl.garrofen.feature.common.model.PagedFetchState.InitialFetchSuccess }
        // Zero items fetched.
        assertEquals(pl.garrofen.feature.common.model.PagedFetchState.InitialFetchSuccess(0), state)
        // Rewards are still in the store, so the empty list comes from the flag and not from
        // missing data.
        assertTrue(loyalty.app.backend.store.all("rewards").isNotEmpty())
    }
}
