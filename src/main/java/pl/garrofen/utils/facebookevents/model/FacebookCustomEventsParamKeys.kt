package pl.garrofen.utils.facebookevents.model

/**
 * Keys of the event parameters the app adds to Facebook's standard ones.
 */
enum class FacebookCustomEventsParamKeys(val value: String) {
    /** The ordered items, a JSON array of [FbOrderItem]. */
    PRODUCTS("fb_content")
}
