package pl.garrofen.base.ui

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only if the current destination has the action, so a second tap while the first
 * navigation runs does nothing instead of crashing.
 */
fun NavController.safeNavigate(direction: NavDirections) {
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}
