package pl.garrofen.feature.order.ui.model

/**
 * An item the order screen can show besides its diets, such as a promotion.
 */
interface UiOrderItem
