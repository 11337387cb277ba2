/*
 * Validates the BMR form's text inputs held in a BmrInputModel. Each BmrRequiredInputs entry maps
 * to its model property, so the generic InputValidator base can reach the fields. The whole model
 * is validated once at construction.
 */
package pl.garrofen.feature.bmrcalculator.form.ui

import kotlin.reflect.KMutableProperty1
import pl.garrofen.R
import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrInputModel
import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrRequiredInputs
import pl.garrofen.utils.validator.InputValidator

class BmrInputValidator(override val model: BmrInputModel) : InputValidator<BmrRequiredInputs, BmrInputModel>() {

    init {
        validateModel()
    }

    override fun validateField(input: BmrRequiredInputs, text: String) = when (input) {
        BmrRequiredInputs.WEIGHT -> {
            when {
                text.isEmpty() ->
                    null
                text.toDoubleOrNull() == null ->
                    R.string.globalerrorswrongFormat
                else ->
                    null
            }
        }
        // Height and age are never flagged here.
        BmrRequiredInputs.HEIGHT -> null

        BmrRequiredInputs.AGE -> null
    }

    override fun getEnumValues(): Array<BmrRequiredInputs> {
        return BmrRequiredInputs.values()
    }

    override fun getModelProperty(input: BmrRequiredInputs): KMutableProperty1<BmrInputModel, String> {
        return input.modelProperty
    }

    /**
     * Sets every input's model property to an empty string, without re-running validation.
     */
    fun clear() {
        for (input in BmrRequiredInputs.values()) {
            input.modelProperty.set(model, "")
        }
    }
}
