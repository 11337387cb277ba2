package pl.garrofen.feature.addtocartconfirmation

import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination

/**
 * The main flavor shows the add-to-cart confirmation after a finished order step; it leads on to
 * the order summary or back to the diets.
 */
class AddToCartConfirmationFeatureMain : AddToCartConfirmationFeature {

    override fun getNavigationDestination() = LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION
}
