/*
 * Lists every target of the More menu; MoreFragment maps each one to its own navigation step.
 */
package pl.garrofen.feature.more.ui

enum class MoreScreenDestinations {
    REMINDERS,
    CONTACT,
    SURVEYS,
    CALORIES_CALCULATOR,
    REGULATIONS,
    PRIVACY_POLICY,
    LICENSE,
    SETTINGS,
    PICKUP_POINTS_MAP,
}
