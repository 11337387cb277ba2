/*
 * Wraps a view model as a one-argument function that passes a chosen calling code to its
 * onCallingCodeSelected method. It also carries reflection metadata naming that method and its
 * signature.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.garrofen.base.ui.data.UiCallingCode

private class CallingCodeSelectedFunction(viewModel: Any) :
    FunctionReferenceImpl(
        1,
        viewModel,
        DeliveryZonedAddressDetailsViewModel::class.java,
        "onCallingCodeSelected",
        "onCallingCodeSelected(Lpl/garrofen/base/ui/data/UiCallingCode;)V",
        0,
    ),
    Function1<UiCallingCode, Unit> {
    /**
     * The receiver must be a DeliveryZonedAddressDetailsViewModel, or this cast throws.
     */
    override fun invoke(p0: UiCallingCode) {
        (this.receiver as DeliveryZonedAddressDetailsViewModel).onCallingCodeSelected(
            p0
        )
    }
}
