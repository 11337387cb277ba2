/*
 * Checks a login and, only when it is non-blank and not available, sends the event that shows the
 * account-exists dialog.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsViewModel.DeliveryAddressDetailsEvent

internal suspend fun DeliveryAddressDetailsViewModel.userExistsCheckSteps(login: String) {
    if (login.isBlank()) return
    val loginAvailable = deliveryAddressDetailsProvider.isUserLoginAvailable(login)
    if (loginAvailable) return
    eventChannel.send(DeliveryAddressDetailsEvent.ShowAccountExistsDialog)
}
