package pl.garrofen.feature.order

import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination

/**
 * In the main flavor a chosen diet goes on to the choice of its variant and calories.
 */
class OrderFeatureMain : OrderFeature {

    override fun resolveNavigation() = DietVariantNavigationDestination.CHOOSE_DIET_VARIANT
}
