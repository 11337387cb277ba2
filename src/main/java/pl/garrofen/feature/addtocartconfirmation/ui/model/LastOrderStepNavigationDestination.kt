package pl.garrofen.feature.addtocartconfirmation.ui.model

/**
 * Where the order goes once its last step is done: straight to the order summary, or first to the
 * add-to-cart confirmation.
 */
enum class LastOrderStepNavigationDestination {
    ORDER_SUMMARY,
    ADD_TO_CART_CONFIRMATION
}
