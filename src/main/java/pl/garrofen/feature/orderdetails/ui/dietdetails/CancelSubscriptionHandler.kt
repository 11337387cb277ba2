/*
 * Forwards a subscription cancellation request, an order id with its delivery ids, to the view
 * model unchanged.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

class CancelSubscriptionHandler(
    private val viewModel: DietDetailsViewModel,
) : (Long, List<Long>) -> Unit {
    override fun invoke(orderId: Long, deliveryIds: List<Long>) {
        viewModel.cancelSubscription(orderId, deliveryIds)
    }
}
