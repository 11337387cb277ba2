package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import android.content.Context
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.setInputText
import pl.garrofen.utils.validator.FormValidation

/**
 * The static part of the zoned address form (staircase, floor, codes and note): hands each edit to
 * the validator, shows the errors it reports, fills the inputs from a saved address and reads them
 * back into an address model.
 */
class DeliveryZonedAddressFormManager {

    private var inputs: Map<DeliveryAddressInputs, TextInputLayout> = emptyMap()
    private var errors: Map<DeliveryAddressInputs, Int?> = emptyMap()

    fun init(inputs: Map<DeliveryAddressInputs, TextInputLayout>, onInputChanged: (DeliveryAddressInputs, String) -> Unit) {
        this.inputs = inputs
        errors = emptyMap()
        inputs.forEach { (input, layout) ->
            layout.requireEditText().doAfterTextChanged { onInputChanged(input, it?.toString().orEmpty()) }
        }
    }

    /** A null error clears the message and collapses the error slot. */
    fun showInputsErrors(context: Context, validations: List<FormValidation<DeliveryAddressInputs>>) {
        errors = validations.associate { it.input to it.errorRes }
        validations.forEach { (input, errorRes) ->
            inputs[input]?.apply {
                isErrorEnabled = errorRes != null
                error = errorRes?.let(context::getString)
            }
        }
    }

    fun isStaticFormValid(): Boolean = errors.values.all { it == null }

    fun getInputModel() = DeliveryAddressModel().apply {
        inputs.forEach { (input, layout) -> input.modelProperty.set(this, layout.getInputText()) }
    }

    fun populateStaticInputs(address: UiDeliveryAddress) {
        inputs[DeliveryAddressInputs.STAIRCASE]?.setInputText(address.staircase)
        inputs[DeliveryAddressInputs.FLOOR]?.setInputText(address.floor)
        inputs[DeliveryAddressInputs.STAIRCASE_CODE]?.setInputText(address.staircaseCode)
        inputs[DeliveryAddressInputs.GATE_CODE]?.setInputText(address.gateCode)
        inputs[DeliveryAddressInputs.ADDITIONAL_INFORMATION]?.setInputText(address.additionalInformation)
    }

    fun clear() {
        inputs = emptyMap()
        errors = emptyMap()
    }
}
