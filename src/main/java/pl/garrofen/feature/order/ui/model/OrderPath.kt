package pl.garrofen.feature.order.ui.model

/**
 * How the user came to configure a diet: a new one, one repeated from an earlier order, one edited
 * in the cart, or only the additions of one edited.
 */
enum class OrderPath {
    NEW_ORDER,
    RETRY_ORDER,
    EDIT_ORDER,
    EDIT_ADDITIONS
}
