/*
 * Carries one orderDietId and the orderDayIds for a postpone dates request.
 */
package pl.garrofen.feature.postponedeliveryfm.network.model

data class NetworkPostponeDatesRequest(
    val orderDietId: Long,
    val orderDayIds: List<Long>,
)
