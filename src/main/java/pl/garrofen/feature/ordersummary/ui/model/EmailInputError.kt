package pl.garrofen.feature.ordersummary.ui.model

/**
 * Why the e-mail typed for an online payment was refused.
 */
enum class EmailInputError {
    InvalidInput,
    Required,
}
