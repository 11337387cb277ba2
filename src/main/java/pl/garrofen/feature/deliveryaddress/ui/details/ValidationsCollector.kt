package pl.garrofen.feature.deliveryaddress.ui.details

import kotlinx.coroutines.flow.FlowCollector
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsViewModel.DeliveryAddressDetailsEvent
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.utils.validator.FormValidation

/**
 * Hands each result of the address details validator to the screen as a RenderValidations event.
 */
internal class ValidationsCollector(
    private val viewModel: DeliveryAddressDetailsViewModel
) : FlowCollector<List<FormValidation<DeliveryAddressInputs>>> {

    override suspend fun emit(value: List<FormValidation<DeliveryAddressInputs>>) {
        viewModel.eventChannel.send(DeliveryAddressDetailsEvent.RenderValidations(value))
    }
}
