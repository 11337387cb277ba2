package pl.garrofen.feature.ratefood.ui.model

/**
 * What the user entered on the rating screen: stars and an optional comment.
 */
data class UiFoodRatingForm(
    val rating: Float,
    val comment: String,
)
