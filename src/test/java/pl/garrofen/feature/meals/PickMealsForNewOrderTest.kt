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
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkDeliveryMeals
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsProvider
import pl.garrofen.feature.selectdeliverymeals.ui.SelectDeliveryMealsViewModel
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.model.NetworkSelectedMeal
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectedMeal

/**
 * pick-meals-for-new-order: a guest ordering Standard, 5 meals, 2000 kcal gets, for each day of the order, the meals of
 * the menu with their dishes (the first one served when nothing is picked) and sends the picked dishes with the order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickMealsForNewOrderTest {

    private fun provider(server: MealsBackend) = server.mealsProvider()

    private fun menu(server: MealsBackend, date: LocalDate, caloriesId: Long = 112L): NetworkDeliveryMeals =
        runBlocking { provider(server).getDietMenu(1L, 11L, caloriesId, date.toString(), 1L) }
            .let { (it as SelectDeliveryMealsProvider.MealsResult.Success).data }

    @Test
    fun eachDayOfTheOrderOffersItsMealsAndThePickedDishesGoWithTheOrder() {
        val server = MealsBackend()
        val firstDay = server.backend.store.today().plusDays(2)

        // The diet in the cart has the day's three meals, one dish each.
        val day = menu(server, firstDay)
        val cart = cartDietWithMeals(firstDay.toString(), day.meals.map { it.mealId })
        val store = SelectMealsStore(server.preferences, CustomToolbarFeatureMain())
        val orderStore = server.mealsOrderStore(cart, firstDay.toString())
        val screen = server.mealsScreen(store, orderStore)
        val page = server.mealsPage(cart, firstDay.toString(), store, orderStore = orderStore)
        val categories = page.uiState.value.items
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), categories.map { it.title })
        // The first dish of each meal is served when nothing is picked.
        categories.forEach { category -> assertEquals(listOf(true) + List(category.meals.size - 1) { false }, category.meals.map { it.isSelected }) }

        // The customer picks the second dish of lunch: the day's selection in the screen's store holds it alone.
        val lunch = categories.first { it.title == "Obiad" }
        page.onItemSelected(lunch.meals[1], pickAMeal = true)
        val picked = store.uiState.await { state -> state.availableMeals.values.flatten().any { it.meals.getOrNull(1)?.isSelected == true } }
            .availableMeals.values.single().first { it.title == "Obiad" }.meals
        assertEquals(listOf(false, true), picked.map { it.isSelected })
        assertEquals(day.meals.first { it.name == "Obiad" }.dishSchedules[1].dishScheduleId, picked[1].dishScheduleId)

        // Going on (no additions to offer, a guest's first diet): the picked dishes are the diet's meals in the cart,
        // handed on to the choice of the delivery method.
        screen.handleDeliveryMealsSelection()
        assertEquals(SelectDeliveryMealsViewModel.Event.NavigateToChooseDeliveryMethod,
            screen.eventsFlow.await { it == SelectDeliveryMealsViewModel.Event.NavigateToChooseDeliveryMethod })
        val inCart = orderStore.uiState.value.chooseADeliveryAddressArgs!!.orderSummaryArgs!!.shoppingCart.single().selectedMeals
        val expected = listOf(categories[0].meals[0].dishScheduleId, picked[1].dishScheduleId, categories[2].meals[0].dishScheduleId)
        assertEquals(expected, inCart.map { it.dishScheduleId })

        // Every day of the order has a menu (the seed's menus repeat), and the same dish on two days is two schedules.
        val nextDay = menu(server, firstDay.plusDays(1))
        assertTrue(nextDay.meals.isNotEmpty())
        val ids = (day.meals + nextDay.meals).flatMap { meal -> meal.dishSchedules.map { it.dishScheduleId } }
        assertEquals(ids.size, ids.toSet().size)

        // The pick as the order carries it survives a parcel and is sent as its dish schedule.
        val lunchMeal = day.meals.first { it.name == "Obiad" }
        val selected = SelectedMeal(
            mealId = lunchMeal.mealId, dietVariantMealId = lunchMeal.dietVariantMealId, menuDate = firstDay.toString(),
            dishScheduleId = picked[1].dishScheduleId, mealIndex = 0, maxSelectCount = 1,
            maxDishesCount = lunchMeal.maxDishesCount!!, date = firstDay.toString(), dietVariantId = 11L, dietVariantCaloriesId = 112L,
        )
        val parcel = Parcel.obtain().apply { selected.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(selected, SelectedMeal.CREATOR.createFromParcel(parcel))
        val sent = NetworkSelectedMeal.fromSelectedMeal(selected)
        assertEquals(picked[1].dishScheduleId, sent.dishScheduleId)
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
