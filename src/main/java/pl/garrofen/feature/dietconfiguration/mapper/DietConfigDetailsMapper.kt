/*
 * Packs the configuration screen's values into a DietConfigDetails without computing anything. The
 * object holds no state, so calls are independent.
 */
package pl.garrofen.feature.dietconfiguration.mapper

import java.math.BigDecimal
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails

/**
 * Assembles the summary of a configured diet. pricePerDay is the discounted daily price the
 * configuration reached (the price in range), normalPricePerDay the undiscounted one.
 */
object DietConfigDetailsMapper {

    /**
     * Besides the price pair, calories goes to dietVariantName and caloriesEnabled to
     * mealsSelectionEnabled. Several BigDecimal and String parameters sit side by side, so swapped
     * positional arguments compile unnoticed; passing them by name avoids that.
     */
    fun mapToDietConfigDetails(
        dietId: Long?,
        dietVariantId: Long?,
        dietName: String,
        dietDescription: String,
        calories: String,
        mealsOfSelectedDiet: List<String>,
        selectedDietCalories: String,
        discountedPrice: BigDecimal,
        pricePerDay: BigDecimal,
        normalPrice: BigDecimal,
        normalPricePerDay: BigDecimal,
        numberOfDays: Int,
        startDay: String,
        endDay: String,
        additionsPrice: BigDecimal,
        loyaltyPoints: Int,
        dietImage: String,
        caloriesEnabled: Boolean,
    ) = DietConfigDetails(
        dietId = dietId,
        dietVariantId = dietVariantId,
        dietName = dietName,
        dietVariantName = calories,
        dietDescription = dietDescription,
        selectedMeals = mealsOfSelectedDiet,
        selectedCaloricValue = selectedDietCalories,
        discountedPrice = discountedPrice,
        priceInRange = pricePerDay,
        normalPrice = normalPrice,
        pricePerDay = normalPricePerDay,
        numberOfDays = numberOfDays,
        fromDate = startDay,
        toDate = endDay,
        additionsPrice = additionsPrice,
        loyaltyPoints = loyaltyPoints,
        dietImage = dietImage,
        mealsSelectionEnabled = caloriesEnabled
    )
}
