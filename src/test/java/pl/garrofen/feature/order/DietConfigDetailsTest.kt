package pl.garrofen.feature.order

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.dietconfiguration.mapper.DietConfigDetailsMapper
import pl.garrofen.feature.dietconfigurationdetails.ui.DietConfigurationDetailsFragmentArgs

/**
 * diet-config-details: the details of a configured Standard, 5 meals, 2000 kcal for 20 days, built from the backend's
 * answer, reach the details screen intact through its arguments (parcelled as navigation does).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DietConfigDetailsTest {

    @Test
    fun theDetailsScreenShowsTheConfiguredDietItsMealsAndItsDiscountedPrice() {
        val server = OrderBackend()
        val offer = server.get("diets/web/company/1/1/variant/11/caloric-variant/112/discounts-and-additions").json
        val variant = server.get("diets/web/1/caloric-variants").json.getAsJsonArray("content")[0].asJsonObject
        val meals = variant.getAsJsonArray("dietVariantMeals").map { it.asJsonObject.get("name").asString }
        val tier = offer.getAsJsonArray("discounts").map { it.asJsonObject }.first { 20 in it.get("daysMin").asInt..it.get("daysMax").asInt }
        val dayPrice = tier.get("price").asBigDecimal

        val details = DietConfigDetailsMapper.mapToDietConfigDetails(
            dietId = 1L, dietVariantId = 11L,
            dietName = offer.get("dietName").asString, dietDescription = "Zbilansowana dieta na co dzień.",
            calories = offer.get("dietVariantName").asString, mealsOfSelectedDiet = meals,
            selectedDietCalories = offer.get("caloriesDisplayName").asString,
            discountedPrice = dayPrice.multiply(BigDecimal(20)), pricePerDay = dayPrice,
            normalPrice = offer.get("price").asBigDecimal.multiply(BigDecimal(20)), normalPricePerDay = offer.get("price").asBigDecimal,
            numberOfDays = 20, startDay = "2030-01-07", endDay = "2030-01-31", additionsPrice = BigDecimal.ZERO,
            loyaltyPoints = 0, dietImage = server.url("images/diet-standard.png"), caloriesEnabled = false,
        )
        val bundle = Bundle().apply { putParcelable("dietConfigDetails", details) }
        val parcel = Parcel.obtain().apply { writeBundle(bundle); setDataPosition(0) }
        val shown = DietConfigurationDetailsFragmentArgs.fromBundle(parcel.readBundle(javaClass.classLoader)!!).dietConfigDetails
        parcel.recycle()

        assertEquals(details, shown)
        assertEquals("Standard", shown.dietName)
        assertEquals("5 posiłków", shown.dietVariantName)
        assertEquals("2000 kcal", shown.selectedCaloricValue)
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), shown.selectedMeals)
        assertEquals(BigDecimal("1170.00"), shown.discountedPrice)
        assertEquals(BigDecimal("1300.00"), shown.normalPrice)
    }
}
