package pl.garrofen.feature.order

import android.app.Application
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricPublicService
import pl.garrofen.feature.chooseadiet.network.model.NetworkDeliveryList
import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantCaloriesMapper
import pl.garrofen.feature.dietconfiguration.mapper.DiscountsMapper
import pl.garrofen.feature.dietconfiguration.mapper.ExclusionsMapper
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscount
import pl.garrofen.feature.dietconfiguration.network.service.DietConfigurationPublicService
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import pl.garrofen.utils.defaultPriceScale

/**
 * configure-diet: a guest configuring Standard, 5 meals, 2000 kcal gets the calorie levels' prices, the order periods,
 * the discount tiers, the exclusion groups and, for the picked days, their deliveries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigureDietTest {

    @Test
    fun aGuestGetsPricesPeriodsDiscountsExclusionsAndTheDeliveriesOfThePickedDays() = runBlocking {
        val server = OrderBackend()
        val service = server.service<DietConfigurationPublicService>()

        val calories = DietVariantCaloriesMapper().mapFromNetwork(
            service.getDietVariantCalories(server.url("companies/web/garrofen/diets/1/variants/11/calories"), 1L)
        )
        assertEquals(listOf(111L, 112L, 113L), calories.map { it.dietVariantCaloriesId })

        val periods = service.getOrderPeriodsDetailsList(server.url("order-periods/web/company/1/diet-variant/11"))
        assertEquals(listOf("Stały okres", "Dowolne dni", "Zamówienie testowe"), periods.map { it.name })
        assertEquals(listOf(5, 10, 20), periods[0].orderPeriods.orEmpty().map { it.numberOfDays })

        // The discounts of 2000 kcal (65.00 a day): 20 days or more cost 10 % less.
        val variants: List<NetworkDietVariantDetails> = server.service<ChooseCaloricPublicService>()
            .getCaloricContent(server.url("diets/web/1/caloric-variants"), 1L, null).content
        val discounts = server.gson.fromJson(
            server.get("diets/web/company/1/1/variant/11/caloric-variant/112/discounts-and-additions?deliveryAreaId=1")
                .json.getAsJsonArray("discounts"), Array<NetworkDiscount>::class.java
        ).toList()
        val uiDiscounts = DiscountsMapper.mapToUiDiscount(
            discounts, variants, VariantUserActions(selectedDietVariantId = 11L, selectedDietCaloricVariantId = 112L), BigDecimal("65.00")
        )
        assertEquals(BigDecimal("58.50"), uiDiscounts.first { 20 in it.daysMin..it.daysMax }.price)

        val exclusions = ExclusionsMapper.mapToUiExclusionsList(service.getCompanyExclusionsList(server.url("exclusions/web/company/1")), setOf(3L))
        assertEquals(listOf("gluten", "jaja", "mleko", "orzechy", "seler"), exclusions.map { it.name })
        assertEquals(BigDecimal("5.00"), exclusions[0].pricePerDay.defaultPriceScale())
        assertEquals(listOf("mleko"), exclusions.filter { it.isSelected }.map { it.name })

        // Two picked days, given out of order, become two deliveries in date order.
        val first = server.get("diets/web/company/1/1/variant/11/caloric-variant/112/discounts-and-additions")
            .json.get("firstAvailableOrderDate").asString
        val second = java.time.LocalDate.parse(first).plusDays(1).let { if (it.dayOfWeek == java.time.DayOfWeek.SUNDAY) it.plusDays(1) else it }
        val answer = server.post("deliveries/1/delivery-order-days", """{"orderDates":["$second","$first"]}""")
        val deliveries = DeliveryListEntryMapper().mapFromNetwork(server.gson.fromJson(answer.body, NetworkDeliveryList::class.java).deliveryList)
        assertEquals(listOf(first, second.toString()), deliveries.map { it.deliveryDate })
        assertEquals(listOf("1", "2"), deliveries.map { it.deliveryNumber })
    }
}
