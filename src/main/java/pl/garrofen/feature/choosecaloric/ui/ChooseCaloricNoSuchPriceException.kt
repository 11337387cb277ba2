package pl.garrofen.feature.choosecaloric.ui

/**
 * The cause of an API error when the diet has no price for the chosen delivery area.
 */
class ChooseCaloricNoSuchPriceException(message: String? = null) : Exception(message)
