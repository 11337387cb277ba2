/*
 * Exposes the view model's cancel-delivery navigation as a no-argument function for click
 * callbacks.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

class CancelDeliveryClickHandler(private val viewModel: DietDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToCancelDeliveryClicked()
    }
}
