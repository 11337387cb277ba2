package pl.garrofen.feature.sharedpreferences

/**
 * Flavor hook for the preferences, chosen by FlavorModule like every other feature. The default
 * flavor adds nothing to AppPreferences.
 */
interface AppPreferencesFeature
