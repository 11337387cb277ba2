package pl.garrofen.feature.ratefood.network.service

/**
 * Meal rating endpoints. Nothing calls one yet.
 */
interface RateFoodService
