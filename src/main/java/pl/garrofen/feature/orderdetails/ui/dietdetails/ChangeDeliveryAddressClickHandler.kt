/*
 * Exposes the view model's change-address navigation as a no-argument function for click
 * callbacks.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

class ChangeDeliveryAddressClickHandler(private val viewModel: DietDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToChangeDeliveryAddressClicked()
    }
}
