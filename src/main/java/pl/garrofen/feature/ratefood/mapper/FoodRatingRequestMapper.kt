/*
 * Turns the rating form into the request body.
 */
package pl.garrofen.feature.ratefood.mapper

import javax.inject.Inject
import pl.garrofen.feature.ratefood.network.model.NetworkFoodRatingRequest
import pl.garrofen.feature.ratefood.ui.model.UiFoodRatingForm

class FoodRatingRequestMapper @Inject constructor() {

    /**
     * Float stars widen to Double. A comment of only spaces, such as "  ", trims to "" and is sent
     * as null.
     */
    fun toNetworkRequest(form: UiFoodRatingForm) = NetworkFoodRatingRequest(
        rating = form.rating.toDouble(),
        comment = form.comment.trim().ifBlank { null },
    )
}
