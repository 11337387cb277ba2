/*
 * Forwards the selected online-payment spinner item text to the view model unchanged.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

class OnlinePaymentSpinnerHandler(
    private val viewModel: DietDetailsViewModel,
) : (String) -> Unit {
    override fun invoke(item: String) {
        viewModel.onlinePaymentSpinnerItemSelected(item)
    }
}
