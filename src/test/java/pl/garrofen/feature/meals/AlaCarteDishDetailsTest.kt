package pl.garrofen.feature.meals

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.alacarte.selection.ui.details.AlaCarteMealDetailsViewModel
import pl.garrofen.feature.alacarte.selection.ui.details.UiAlaCarteMealDetails

/**
 * a-la-carte-dish-details: opening a dish of the day shows its name with the icons of its tags, in the screen's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaCarteDishDetailsTest {

    @Test
    fun theDetailsShowTheDishNameWithItsTagIcons() = runBlocking {
        val server = MealsBackend().apply { signIn() }
        val meals = server.alaCarteMeals(server.firstAlaCarteDay(), 31L)
        val lunch = meals.meals.first { it.name == "Obiad" }
        val curry = lunch.dishes.first { it.name == "Curry z ciecierzycą" }
        val details = UiAlaCarteMealDetails(
            ingredientsAllergensShowPolicy = meals.showIngredientsAndAllergensInMenu,
            description = server.alaCartePage(server.firstAlaCarteDay()).dish(curry),
            mealName = lunch.name,
            showDishPhotosInMenu = meals.showDishPhotosInMenu,
            rating = null, comment = null, reply = null,
        )
        val viewModel = AlaCarteMealDetailsViewModel(SavedStateHandle(mapOf("ALA_CARTE_MEAL_DETAILS_ARG" to details)), server.preferences)

        viewModel.prepareTagsList()
        val shown = viewModel.eventFlow.first() as AlaCarteMealDetailsViewModel.MealDetailsEvent.SetupDishName
        assertEquals("Curry z ciecierzycą", shown.dishName)
        assertEquals(
            listOf(R.drawable.ic_eat_hot, R.drawable.ic_gluten_free, R.drawable.ic_dairy_free, R.drawable.ic_vegetarian,
                R.drawable.ic_vegan, R.drawable.ic_spicy, R.drawable.ic_lactose_free),
            shown.tagsList,
        )
        assertEquals(details, viewModel.uiState.value.meal)
        // The company stored without the setting: no dish weight.
        assertFalse(viewModel.showDishWeightInMenu())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
