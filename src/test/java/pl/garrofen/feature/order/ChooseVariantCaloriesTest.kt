package pl.garrofen.feature.order

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.choosecaloric.mapper.CaloricVariantMapper
import pl.garrofen.feature.choosecaloric.mapper.ChooseCaloricMapper
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.choosecaloric.mapper.MealPlanVariantGroupMapper
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricPublicService
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricService
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantGroup
import pl.garrofen.feature.choosecaloric.ui.model.UiSelectButton
import pl.garrofen.feature.choosecaloric.ui.util.ChooseCaloricAdapterManager

/**
 * choose-variant-calories: a guest opens a diet's variants for the delivery area, sees them in their meal-plan groups
 * with their calorie levels and meals, and the select button takes the variant's first calorie level.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseVariantCaloriesTest {

    @Test
    fun aGuestSeesTheVariantsInTheirGroupsWithCaloriesPricesAndMeals() = runBlocking {
        val server = OrderBackend()
        val network = server.service<ChooseCaloricPublicService>()
            .getCaloricContent(server.url("diets/web/1/caloric-variants"), 1L, null)
        val variants = network.content.map { ChooseCaloricMapper(CaloricVariantMapper(), DietVariantMealUiMapper()).mapFromNetwork(it) }
        val groups = MealPlanVariantGroupMapper().mapFromNetwork(
            server.service<ChooseCaloricService>().getMealPlanVariantGroups(server.url("dictionaries/MEAL_PLAN_VARIANT_GROUPS/fields-and-items"))
        )

        assertEquals(listOf("5 posiłków", "3 posiłki"), variants.map { it.name })
        val five = variants[0]
        assertEquals(listOf("1500 kcal", "2000 kcal", "2500 kcal"), five.valueOfCaloric.map { it.displayName })
        assertEquals(65.0f, five.valueOfCaloric[1].price)
        assertEquals(52.0f, five.valueOfCaloric[1].testPrice) // a test day costs 80 %
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), five.dietVariantMeals.map { it.name })

        // Each variant lands in the group of its code; the commonest number of meals is "most popular".
        val shown = groups.map { group ->
            UiDietVariantGroup(group.id, group.id, group.dictionaryItemCode, group.value1, group.value2,
                variants.filter { it.code == group.dictionaryItemCode }, isExpanded = false)
        }.filter { it.dietVariantList.isNotEmpty() }
        assertEquals(listOf("5 posiłków dziennie", "3 posiłków dziennie"), shown.map { it.groupName })
        assertTrue(shown[0].isMostPopularVisible)

        val items = ChooseCaloricAdapterManager().createDelegates(five, shown)
        assertEquals(UiSelectButton(111L), items.last())
    }
}
