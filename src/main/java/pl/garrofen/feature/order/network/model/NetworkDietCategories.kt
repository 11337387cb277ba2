/*
 * Holds a list of diet categories returned by the network, which may be null when the response has
 * none.
 */
package pl.garrofen.feature.order.network.model

data class NetworkDietCategories(val content: List<DietCategory>?)
