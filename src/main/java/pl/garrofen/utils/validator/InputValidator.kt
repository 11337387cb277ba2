package pl.garrofen.utils.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KMutableProperty1

/**
 * Validates a form whose inputs [I] are stored in the properties of [model]. An input is validated
 * when it is finished; from then on it is validated again with every later change, so rules that
 * compare inputs (a repeated password) follow both. [validations] holds the results so far.
 */
abstract class InputValidator<I : Enum<I>, M> {

    abstract val model: M

    private val results = LinkedHashMap<I, Int?>()

    private val _validations = MutableLiveData<List<FormValidation<I>>>()
    val validations: LiveData<List<FormValidation<I>>>
        get() = _validations

    abstract fun getEnumValues(): Array<I>

    abstract fun getModelProperty(input: I): KMutableProperty1<M, out String?>

    /**
     * The string resource of the first rule [text] breaks, or null.
     */
    abstract fun validateField(input: I, text: String): Int?

    fun validateInput(input: I, text: String) {
        @Suppress("UNCHECKED_CAST")
        (getModelProperty(input) as KMutableProperty1<M, String?>).set(model, text)
        results[input] = null
        validate(results.keys.toList())
    }

    /**
     * Validates every input with the values the model holds.
     */
    fun validateModel() {
        validate(getEnumValues().toList())
    }

    private fun validate(inputs: List<I>) {
        inputs.forEach { input ->
            results[input] = validateField(input, getModelProperty(input).get(model).orEmpty())
        }
        _validations.value = results.map { (input, errorRes) -> FormValidation(input, errorRes) }
    }
}
