package pl.garrofen.feature.order

import android.app.Application
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet
import pl.garrofen.feature.choosecaloric.network.service.ChooseCaloricPublicService
import pl.garrofen.feature.dietconfiguration.mapper.DiscountsMapper
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscount
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import retrofit2.HttpException

/** The rules and error answers the ordering jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderRulesTest {

    private val server = OrderBackend()

    @Test
    fun unknownDietsVariantsCaloriesAndCompaniesAreNotFound() {
        listOf(
            "diets/web/99/caloric-variants",
            "diets/web/company/1/1/variant/99/caloric-variant/112/discounts-and-additions",
            "diets/web/company/1/1/variant/11/caloric-variant/999/discounts-and-additions",
            "diets/web/company/7",
            "exclusions/web/company/7",
            "companies/web/other/diets/1/variants/11/calories?deliveryAreaId=1",
            "order-periods/web/company/1/diet-variant/99",
        ).forEach { path ->
            val answer = server.get(path)
            assertEquals(path, 404, answer.code)
            assertEquals(path, "NOT_FOUND", answer.json.get("developerMessage").asString)
        }
        // The app's service sees the 404 as an HTTP error.
        val error = runCatching {
            runBlocking { server.service<ChooseCaloricPublicService>().getCaloricContent(server.url("diets/web/99/caloric-variants"), 1L, null) }
        }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun aSignedInUsersCatalogueNeedsASessionAndAnUnknownCategoryHasNoDiets() {
        assertEquals(401, server.get("diets").code)
        assertEquals(401, server.get("diets/1/caloric-variants").code)
        assertTrue(server.getAs<NetworkDiet>("diets/web/company/1?categoryId=42").content.isEmpty())
        assertEquals(400, server.get("categories").code) // companyId is required
    }

    @Test
    fun deliveriesStartAfterTheNoticeSkipSundaysAndNeedAtLeastOneDay() {
        val today = LocalDate.now(ZoneId.of("Europe/Warsaw"))
        fun deliveries(vararg dates: Any) = server.post("deliveries/1/delivery-order-days",
            dates.joinToString(",", """{"orderDates":[""", "]}") { "\"$it\"" })

        assertEquals(400, deliveries(today.plusDays(1)).code) // two days' notice
        var sunday = today.plusDays(7)
        while (sunday.dayOfWeek != DayOfWeek.SUNDAY) sunday = sunday.plusDays(1)
        assertEquals("DATE_NOT_AVAILABLE", deliveries(sunday).json.get("developerMessage").asString)
        assertEquals(400, deliveries().code)
        assertEquals("INVALID_DATE", deliveries("tomorrow").json.get("developerMessage").asString)
        assertEquals(404, server.post("deliveries/9/delivery-order-days", """{"orderDates":["${sunday.plusDays(1)}"]}""").code) // no such area
        assertEquals(200, deliveries(sunday.plusDays(1)).code)
    }

    @Test
    fun theDiscountTierFollowsTheNumberOfDaysAndAGuestHasNotUsedTheTestOrder() {
        val offer = server.get("diets/web/company/1/1/variant/12/caloric-variant/121/discounts-and-additions").json
        assertFalse(offer.get("testUsed").asBoolean)
        assertEquals("36.00", offer.get("testPrice").asBigDecimal.toPlainString()) // 80 % of 45.00
        val discounts = server.gson.fromJson(offer.getAsJsonArray("discounts"), Array<NetworkDiscount>::class.java).toList()
        val variants = runBlocking {
            server.service<ChooseCaloricPublicService>().getCaloricContent(server.url("diets/web/1/caloric-variants"), null, null).content
        }
        val tiers = DiscountsMapper.mapToUiDiscount(discounts, variants, VariantUserActions(selectedDietVariantId = 12L), offer.get("price").asBigDecimal)
        fun priceFor(days: Int) = tiers.first { days in it.daysMin..it.daysMax }.price.toPlainString()
        assertEquals("45.00", priceFor(9))
        assertEquals("42.75", priceFor(10))
        assertEquals("40.50", priceFor(20))
    }
}
