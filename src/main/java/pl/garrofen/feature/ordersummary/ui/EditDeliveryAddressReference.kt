/*
 * Presents editDeliveryAddress on a bound view model as a function of an optional address id and
 * an optional pickup id.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class EditDeliveryAddressReference(
    receiver: Any,
) : FunctionReferenceImpl(
        2,
        receiver,
        OrderSummaryViewModel::class.java,
        "editDeliveryAddress",
        "editDeliveryAddress(Ljava/lang/Long;Ljava/lang/Long;)V",
        0,
    ),
    (Long?, Long?) -> Any? {
    /**
     * Both ids are nullable and are forwarded as they are, matching the boxed java.lang.Long types
     * in the descriptor, so either may be null.
     */
    override fun invoke(
        addressId: Long?,
        pickupId: Long?,
    ) {
        (receiver as OrderSummaryViewModel).editDeliveryAddress(addressId, pickupId)
    }
}
