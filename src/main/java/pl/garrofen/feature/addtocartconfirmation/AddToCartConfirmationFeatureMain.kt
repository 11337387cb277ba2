package pl.garrofen.feature.addtocartconfirmation

import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination

/**
 * The main flavor has no add-to-cart confirmation screen: a finished order step goes straight to
 * the order summary.
 */
class AddToCartConfirmationFeatureMain : AddToCartConfirmationFeature {

    override fun getNavigationDestination() = LastOrderStepNavigationDestination.ORDER_SUMMARY
}
