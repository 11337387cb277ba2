package pl.garrofen.feature.selectdeliverymeals.network.service

/**
 * Meal selection endpoints of a delivery day. Nothing calls one yet.
 */
interface SelectDeliveryMealsService
