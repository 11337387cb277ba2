package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

// Shows the account-exists dialog when the entered login is already taken.
private suspend fun DeliveryZonedAddressDetailsViewModel.checkIfUserExists(login: String) {
    // A blank login never reaches the provider, so no dialog is shown for it.
    if (login.isBlank()) {
        return
    }
    if (deliveryZonedAddressDetailsProvider.isUserLoginAvailable(login)) {
        return
    }
    eventChannel.send(DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.ShowAccountExistsDialog)
}
