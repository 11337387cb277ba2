package pl.garrofen.base.ui.data

/**
 * The theme's day/night setting: fixed light, fixed dark, or following the system.
 */
enum class NightMode {
    DAY,
    NIGHT,
    SYSTEM
}
