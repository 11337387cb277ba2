package pl.garrofen.feature.login.ui.model

/**
 * The bottom navigation tab HomeActivity opens on.
 */
enum class HomeNavigationDestination { MY_DIET, ORDER_DIET, LOGIN }
