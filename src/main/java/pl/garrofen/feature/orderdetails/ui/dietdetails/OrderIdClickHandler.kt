/*
 * Forwards a clicked order id to the view model unchanged.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

class OrderIdClickHandler(private val viewModel: DietDetailsViewModel) : (Long) -> Unit {
    override fun invoke(orderId: Long) {
        viewModel.orderIdClicked(orderId)
    }
}
