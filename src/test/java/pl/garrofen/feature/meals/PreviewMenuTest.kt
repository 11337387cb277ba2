package pl.garrofen.feature.meals

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.EndpointUrlHelper
import pl.garrofen.data.api.MenuPreviewRepository
import pl.garrofen.data.repository.MenuPreviewProvider
import pl.garrofen.data.repository.MenuPreviewProvider.DietsWithMenuSchedulesResult
import pl.garrofen.data.repository.MenuPreviewProvider.MealsResult
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy

/**
 * preview-menu: before ordering, a guest browses the menu of Standard, 5 meals, 1500 kcal: the diets with a menu, the
 * published days, and a day's meals with the dishes each may be served as, their values for that calorie level.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewMenuTest {

    @Test
    fun aGuestBrowsesADaysMenuOfAVariantAndCalorieLevel() = runBlocking {
        val server = MealsBackend()
        val provider = MenuPreviewProvider(
            server.wired(MenuPreviewRepository(server.service(), EndpointUrlHelper(server.sessionManager), server.sessionManager))
        )

        val offer = (provider.getDietsWithMenuSchedules("garrofen") as DietsWithMenuSchedulesResult.Success).data
        assertEquals(listOf("Standard", "Wege"), offer.diets.map { it.name })
        val standard = offer.diets.first()
        assertEquals(listOf(11L), standard.dietVariants.map { it.dietVariantId })
        assertEquals(listOf("1500 kcal", "2000 kcal", "2500 kcal"), standard.dietVariants[0].caloricVariants.map { it.caloriesDisplayName })
        val today = server.backend.store.today()
        assertEquals(today.toString(), offer.menuSchedules.first().menuDate)
        assertEquals(14, offer.menuSchedules.size)

        val day = offer.menuSchedules.first()
        val meals = (provider.getMeals("garrofen", 1L, 11L, 111L, day.menuScheduleId, day.menuDate) as MealsResult.Success).data
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), meals.meals.map { it.name })
        assertEquals(listOf("Owsianka z malinami", "Jajecznica ze szczypiorkiem"), meals.meals[0].dishes.map { it.dish.dishName })
        // 420 kcal at 2000 kcal a day is 315 kcal at 1500.
        assertEquals("315", meals.meals[0].dishes[0].dish.calories_kcal)
        assertTrue(meals.showDishPhotosInMenu)
        assertEquals(IngredientsAllergensShowPolicy.ALLERGENS_AND_INGREDIENTS, meals.showIngredientsAndAllergensInMenu)

        // Switching the calorie level scales the same dishes.
        val big = (provider.getMeals("garrofen", 1L, 11L, 113L, day.menuScheduleId, day.menuDate) as MealsResult.Success).data
        assertEquals("525", big.meals[0].dishes[0].dish.calories_kcal)
    }

    @Test
    fun anUnknownCompanyVariantOrCalorieLevelIsNotFoundAndAMismatchedScheduleIsRefused() = runBlocking {
        val server = MealsBackend()
        val provider = MenuPreviewProvider(
            server.wired(MenuPreviewRepository(server.service(), EndpointUrlHelper(server.sessionManager), server.sessionManager))
        )
        val today = server.backend.store.today()
        val schedule = today.toEpochDay()

        val unknownCompany = provider.getDietsWithMenuSchedules("nobody") as DietsWithMenuSchedulesResult.Error
        assertTrue(unknownCompany.exception is ApiException.NotFoundException)
        // 121 is a calorie level of the 3-meal variant, not of the 5-meal one.
        val otherLevel = provider.getMeals("garrofen", 1L, 11L, 121L, schedule, today.toString()) as MealsResult.Error
        assertTrue(otherLevel.exception is ApiException.NotFoundException)
        val otherDiet = provider.getMeals("garrofen", 2L, 11L, 111L, schedule, today.toString()) as MealsResult.Error
        assertTrue(otherDiet.exception is ApiException.NotFoundException)
        val wrongSchedule = provider.getMeals("garrofen", 1L, 11L, 111L, schedule + 1, today.toString()) as MealsResult.Error
        assertEquals("400", (wrongSchedule.exception as ApiException.DefaultException).code)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
