package pl.garrofen.feature.mydiet

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.ratefood.mapper.FoodRatingRequestMapper
import pl.garrofen.feature.ratefood.mapper.FoodRatingUiMapper
import pl.garrofen.feature.ratefood.ui.RateFoodFragment
import pl.garrofen.feature.ratefood.ui.RateFoodProvider
import pl.garrofen.feature.ratefood.ui.RateFoodViewModel
import pl.garrofen.feature.ratefood.ui.model.UiFoodRating
import pl.garrofen.feature.ratefood.ui.model.UiFoodRatingForm

/**
 * rate-meal: on today's page (day 7003, delivered) a dish's rate button opens the rating screen, which sends the stars
 * and the comment; the rating earns loyalty points that reach the user's profile, and the page then shows the dish as
 * reviewed. A dish is rated once, and only the one served.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateMealTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private val app = MyDietMenu(ApplicationProvider.getApplicationContext())
    private val preferences = app.preferences

    /** Each rating screen has its own provider (unscoped in the app's graph). */
    private fun provider() = RateFoodProvider(app.server.rateFoodRepository, FoodRatingRequestMapper(), FoodRatingUiMapper(), UserProfileUpdater(preferences))

    @Test
    fun aDeliveredDishIsRatedFromItsDayAndEarnsPoints() {
        val page = app.menuPage(7003)
        val breakfast = page.uiState.value.items.first().dishes.first { it.selected }
        val pointsBefore = app.server.backend.store.get("users", "userId", 101).get("loyaltyPoints").asInt

        page.onRateClicked(breakfast)
        // The request HomeActivity turns into the rating overlay (through MyDietViewModelV2 and HomeStore).
        val request = app.rateFoodStore.rateFoodEventFlow.await { it != null }!!
        val arguments = RateFoodFragment.newInstance(request.dietMenu, request.mealDish).requireArguments()
        val screen = RateFoodViewModel(provider(), app.rateFoodStore, SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }))

        screen.setRatingForm(UiFoodRatingForm(4f, "  Bardzo dobre  "))
        val rated = (screen.ratingState.awaitValue { it !is FetchState.Progress } as FetchState.Success<UiFoodRating>).result
        assertEquals("Bardzo dobre", rated.comment)
        assertTrue(rated.addedLoyaltyPoints > 0)
        assertEquals(pointsBefore + rated.addedLoyaltyPoints, rated.loyaltyPoints)
        assertEquals(rated.loyaltyPoints, preferences.userProfile.loyaltyPoints)

        // The screen reports the review back to the page.
        screen.onMealReviewed(rated.rating, rated.comment)
        val shown = page.uiState.await { state -> state.items.first().dishes.single { it.id == breakfast.id }.reviewed }
            .items.first().dishes.single { it.id == breakfast.id }
        assertEquals(4f, shown.rating)
        assertEquals("Bardzo dobre", shown.comment)
    }

    @Test
    fun aDishIsRatedOnceAndOnlyTheServedOne() {
        val dishes = app.menuPage(7003).uiState.value.items.first().dishes
        fun rate(dish: UiMealDish, stars: Float, comment: String) =
            provider().sendFoodRating(RateFoodProvider.Query(dish, UiFoodRatingForm(stars, comment))).awaitValue { it !is FetchState.Progress }

        assertTrue(rate(dishes.single { !it.selected }, 5f, "") is FetchState.Error)
        assertTrue(rate(dishes.single { it.selected }, 5f, "") is FetchState.Success)
        assertTrue(rate(dishes.single { it.selected }, 3f, "Jeszcze raz") is FetchState.Error)
    }
}
