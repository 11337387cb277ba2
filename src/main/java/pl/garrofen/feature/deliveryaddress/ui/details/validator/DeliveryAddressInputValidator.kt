/*
 * Validates the optional delivery-address detail fields, each held as a String property of
 * DeliveryAddressModel. The base InputValidatorFlow gets the field list from getEnumValues and
 * maps each field to its model property through getModelProperty. It then calls validateField with
 * that property's current text. validateField returns a string-resource id for the error, or null
 * when the value is acceptable. Every field here is optional, so only too-long input produces an
 * error.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.validator

import kotlinx.coroutines.CoroutineScope
import pl.garrofen.R
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs.ADDITIONAL_INFORMATION
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs.FLOOR
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs.GATE_CODE
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs.STAIRCASE
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs.STAIRCASE_CODE
import pl.garrofen.utils.validator.InputValidatorFlow
import kotlin.reflect.KMutableProperty1

class DeliveryAddressInputValidator(
    override val model:DeliveryAddressModel,
    scope:CoroutineScope)
    :InputValidatorFlow<DeliveryAddressInputs,DeliveryAddressModel>(scope) {

    /**
     * model is a primary-constructor property, so it is already assigned when this init block
     * calls the inherited validateModel.
     */
    init {
        validateModel()
    }
    override fun getEnumValues(): Array<DeliveryAddressInputs> = DeliveryAddressInputs.values()

    override fun getModelProperty(input: DeliveryAddressInputs): KMutableProperty1<DeliveryAddressModel, String> = input.modelProperty

    /**
     * Every branch checks blank input first, so whitespace-only text of any length returns null.
     * For example, 500 spaces in ADDITIONAL_INFORMATION is still accepted.
     */
    override suspend fun validateField(
        input: DeliveryAddressInputs,
        modelInput: String
    ): Int? = when(input)
    {
        // STAIRCASE has no limit of its own and shares FLOOR_MAX_LENGTH: a 6-character value
        // returns null, a 7-character value returns the error resource.
        STAIRCASE,
        FLOOR-> when{
                    modelInput.isBlank() -> null
                    modelInput.length > FLOOR_MAX_LENGTH -> R.string.globalerrorsmaximumInputLength
                    else -> null
                }
        // The length check is strictly greater than, so exactly 10 characters passes and 11 fails.
        STAIRCASE_CODE -> when{
                    modelInput.isBlank() -> null
                    modelInput.length > STAIRCASE_CODE_MAX_LENGTH->R.string.globalerrorsmaximumInputLength
                    else -> null
                }
        GATE_CODE ->when {
                    modelInput.isBlank() -> null
                    modelInput.length > GATE_CODE_MAX_LENGTH -> R.string.globalerrorsmaximumInputLength
                    else -> null
                }
        // The same blank-then-length rule applies here, with a 400-character limit.
        ADDITIONAL_INFORMATION -> {
            when{
                    modelInput.isBlank()-> null
                    modelInput.length> ADDITIONAL_INFORMATION_MAX_LENGTH-> R.string.globalerrorsmaximumInputLength
                    else -> null
                }
        }
    }

    companion object{
        const val STAIRCASE_MIN_LENGTH = 6
        const val FLOOR_MAX_LENGTH = 6
        const val STAIRCASE_CODE_MAX_LENGTH = 10
        const val GATE_CODE_MAX_LENGTH = 10
        const val ADDITIONAL_INFORMATION_MAX_LENGTH = 400
    }
}
