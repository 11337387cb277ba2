package pl.garrofen.feature.meals

import android.app.Application
import android.os.Parcel
import java.time.LocalDate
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
import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkDeliveryMeals
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsProvider
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsRepositoryImpl
import pl.garrofen.feature.selectdeliverymeals.ui.model.NetworkSelectedMeal
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectedMeal

/**
 * pick-meals-for-new-order: a guest ordering Standard, 5 meals, 2000 kcal gets, for each day of the order, the meals of
 * the menu with their dishes (the first one served when nothing is picked) and sends the picked dishes with the order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickMealsForNewOrderTest {

    private fun provider(server: MealsBackend) =
        SelectDeliveryMealsProvider(server.wired(SelectDeliveryMealsRepositoryImpl(server.service(), server.sessionManager)))

    private fun menu(server: MealsBackend, date: LocalDate, caloriesId: Long = 112L): NetworkDeliveryMeals =
        runBlocking { provider(server).getDietMenu(1L, 11L, caloriesId, date.toString(), 1L) }
            .let { (it as SelectDeliveryMealsProvider.MealsResult.Success).data }

    @Test
    fun eachDayOfTheOrderOffersItsMealsAndThePickedDishesGoWithTheOrder() {
        val server = MealsBackend()
        val firstDay = server.backend.store.today().plusDays(2)

        val day = menu(server, firstDay)
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), day.meals.map { it.name })
        day.meals.forEach { meal ->
            assertEquals(listOf(true) + List(meal.dishSchedules.size - 1) { false }, meal.dishSchedules.map { it.defaultDish })
            assertEquals(meal.dishSchedules.size, meal.maxDishesCount)
            assertEquals(1100L + meal.mealId, meal.dietVariantMealId)
        }
        // The calories of the day's meals add up to the whole day.
        assertEquals(100f, day.meals.sumOf { it.caloriesPercent!!.toDouble() }.toFloat())

        // Every day of the order has a menu (the seed's menus repeat), and the same dish on two days is two schedules.
        val nextDay = menu(server, firstDay.plusDays(1))
        assertTrue(nextDay.meals.isNotEmpty())
        val ids = (day.meals + nextDay.meals).flatMap { meal -> meal.dishSchedules.map { it.dishScheduleId } }
        assertEquals(ids.size, ids.toSet().size)

        // The customer picks the second dish of lunch; the order carries that dish schedule, and the pick survives a parcel.
        val lunch = day.meals.first { it.name == "Obiad" }
        val picked = SelectedMeal(
            mealId = lunch.mealId, dietVariantMealId = lunch.dietVariantMealId, menuDate = firstDay.toString(),
            dishScheduleId = lunch.dishSchedules[1].dishScheduleId, mealIndex = 0, maxSelectCount = 1,
            maxDishesCount = lunch.maxDishesCount!!, date = firstDay.toString(), dietVariantId = 11L, dietVariantCaloriesId = 112L,
        )
        val parcel = Parcel.obtain().apply { picked.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(picked, SelectedMeal.CREATOR.createFromParcel(parcel))
        val sent = NetworkSelectedMeal.fromSelectedMeal(picked)
        assertEquals(lunch.dishSchedules[1].dishScheduleId, sent.dishScheduleId)
        assertEquals(server.gson.toJsonTree(sent).asJsonObject.keySet(), setOf("mealId", "dietVariantMealId", "dishScheduleId", "date"))
    }

    @Test
    fun theDishesValuesFollowTheCalorieLevelAndAVariantWithoutMenusHasNoMeals() {
        val server = MealsBackend()
        val date = server.backend.store.today().plusDays(3)
        val small = menu(server, date, 111L).meals[0].dishSchedules[0].dish
        val large = menu(server, date, 113L).meals[0].dishSchedules[0].dish
        assertEquals(small.dishName, large.dishName)
        assertTrue(small.caloriesKcal!!.toInt() < large.caloriesKcal!!.toInt())

        // The 3-meal variant has no menus in the seed: no meals to pick, not an error.
        val none = runBlocking { provider(server).getDietMenu(1L, 12L, 121L, date.toString(), 1L) }
        assertEquals(emptyList<Any>(), (none as SelectDeliveryMealsProvider.MealsResult.Success).data.meals)
    }

    @Test
    fun anotherCompanyAMismatchedLevelOrABadDateIsRefused() = runBlocking {
        val server = MealsBackend()
        val date = server.backend.store.today().plusDays(2).toString()
        val otherCompany = provider(server).getDietMenu(1L, 11L, 112L, date, 2L) as SelectDeliveryMealsProvider.MealsResult.Error
        assertTrue(otherCompany.exception is ApiException.NotFoundException)
        val otherLevel = provider(server).getDietMenu(1L, 11L, 211L, date, 1L) as SelectDeliveryMealsProvider.MealsResult.Error
        assertTrue(otherLevel.exception is ApiException.NotFoundException)
        val badDate = provider(server).getDietMenu(1L, 11L, 112L, "tomorrow", 1L) as SelectDeliveryMealsProvider.MealsResult.Error
        assertEquals("400", badDate.exception.code)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
