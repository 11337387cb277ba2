package pl.garrofen.feature.order

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.choosecaloric.ui.ChooseCaloricViewModel.ChooseCaloricEvent
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantGroup
import pl.garrofen.feature.choosecaloric.ui.model.UiSelectButton
import pl.garrofen.feature.info.waitUntil

/**
 * choose-variant-calories: a guest who picked Standard sees its variants in their meal-plan groups, the first one
 * preselected with its calorie levels and meals; choosing a variant hands it and its first calorie level on to the
 * diet configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseVariantCaloriesTest {

    @Test
    fun aGuestSeesTheVariantsInTheirGroupsAndChoosesOne() {
        val app = OrderApp()
        // No variant or calorie ids are passed, so the screen has to make its own preselection;
        // the diet is stored before the view model is built, so the store already holds it when
        // the view model starts.
        app.pickDiet(1L, "Standard")
        val viewModel = app.chooseCaloricViewModel()
        // Loading runs on the OkHttp threads, so the state is polled until items appear, not read
        // once.
        waitUntil { viewModel.uiState.value.uiItems.isNotEmpty() }

        // uiItems mixes group items with other kinds, such as the select button checked last
        // below, so only the groups are kept.
        val groups = viewModel.uiState.value.uiItems.filterIsInstance<UiDietVariantGroup>()
        assertEquals(listOf("5 meals a day", "3 meals a day"), groups.map { it.groupName })
        // single fails on zero or several selected variants, so this also proves exactly one is
        // preselected in the first group.
        val five = groups[0].dietVariantList.single { it.isSelected }
        assertEquals("5 posiłków", five.name)
        assertEquals(listOf("1500 kcal", "2000 kcal", "2500 kcal"), five.valueOfCaloric.map { it.displayName })
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), five.dietVariantMeals.map { it.name })
        assertEquals(UiSelectButton(111L), viewModel.uiState.value.uiItems.last())

        // single again requires the second group to hold exactly one variant.
        viewModel.dietVariantClicked(groups[1].dietVariantList.single())
        viewModel.onChooseButtonClicked()
        assertEquals(ChooseCaloricEvent.NavigateToDietConfiguration, viewModel.eventFlow.await { it is ChooseCaloricEvent.NavigateToDietConfiguration })
        val args = app.orderStore.uiState.value.dietConfigurationFragmentArgs!!
        // The second group's variant and its first calorie level are expected.
        assertEquals(12L to 121L, args.dietVariantId to args.dietCaloricVariantId)
    }
}
