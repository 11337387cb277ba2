/*
 * Forwards a pause request, an order id with its delivery ids, to the view model unchanged.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

class PauseSubscriptionHandler(
    private val viewModel: DietDetailsViewModel,
) : (Long, List<Long>) -> Unit {
    override fun invoke(orderId: Long, deliveryIds: List<Long>) {
        viewModel.pauseSubscription(orderId, deliveryIds)
    }
}
