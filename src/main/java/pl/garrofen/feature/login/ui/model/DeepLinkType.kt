package pl.garrofen.feature.login.ui.model

/**
 * The two sources a login deep link can come from.
 */
enum class DeepLinkType { BRANCH_IO, FIREBASE }
