/*
 * Maps a stored rating from the rating answer into the screen model.
 */
package pl.garrofen.feature.ratefood.mapper

import javax.inject.Inject
import pl.garrofen.feature.ratefood.network.model.NetworkFoodRating
import pl.garrofen.feature.ratefood.ui.model.UiFoodRating

/**
 * Missing texts become empty and missing point counts zero.
 */
class FoodRatingUiMapper @Inject constructor() {

    /**
     * comment and reply stay nullable, while name and recipeName default to "". For example, an
     * answer with a null sortOrder and null addedLoyaltyPoints gives 0 for both, and rating and
     * rated pass through unchanged.
     */
    fun toUiRating(response: NetworkFoodRating) = UiFoodRating(
        orderDayMealId = response.orderDayMealId,
        comment = response.comment,
        name = response.name.orEmpty(),
        rated = response.rated,
        rating = response.rating,
        recipeName = response.recipeName.orEmpty(),
        reply = response.reply,
        sortOrder = response.sortOrder ?: 0,
        addedLoyaltyPoints = response.addedLoyaltyPoints ?: 0,
        loyaltyPoints = response.loyaltyPoints ?: 0,
    )
}
