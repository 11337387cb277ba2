package pl.garrofen.feature.order

import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination

interface OrderFeature {
    /**
     * The screen that follows a chosen diet and delivery method.
     */
    fun resolveNavigation(): DietVariantNavigationDestination
}
