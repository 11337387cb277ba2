/*
 * Wraps a view model as a plain function, so a chosen calling code is forwarded to
 * onCallingCodeSelected.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

import pl.garrofen.base.ui.data.UiCallingCode

internal class CallingCodeSelectedFunction(
    private val viewModel: DeliveryAddressDetailsViewModel,
) : (UiCallingCode) -> Unit {

    override fun invoke(callingCode: UiCallingCode) {
        viewModel.onCallingCodeSelected(callingCode)
    }
}
