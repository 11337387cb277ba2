/*
 * The setters store the text in the model at once, on the caller's thread. They then launch a
 * coroutine in scope that, holding mutex, validates again and publishes the full result list to
 * validations. Results appear only after that coroutine runs, not when the setter returns.
 */
package pl.garrofen.utils.validator

import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [InputValidator] for rules that suspend: each validation runs in [scope], one at a time, and
 * [validations] emits the results so far.
 */
abstract class InputValidatorFlow<I : Enum<I>, M>(private val scope: CoroutineScope) {

    abstract val model: M

    private val results = LinkedHashMap<I, Int?>()
    private val mutex = Mutex()

    private val _validations = MutableStateFlow<List<FormValidation<I>>>(emptyList())
    val validations: StateFlow<List<FormValidation<I>>> = _validations.asStateFlow()

    abstract fun getEnumValues(): Array<I>

    abstract fun getModelProperty(input: I): KMutableProperty1<M, String>

    abstract suspend fun validateField(input: I, modelInput: String): Int?

    fun validateInput(input: I, text: String) {
        getModelProperty(input).set(model, text)
        scope.launch {
            mutex.withLock {
                // Putting the input into results makes it, and every input seen before, part of
                // this and each later pass.
                results[input] = null
                validate(results.keys.toList())
            }
        }
    }

    fun validateModel() {
        scope.launch {
            mutex.withLock { validate(getEnumValues().toList()) }
        }
    }

    private suspend fun validate(inputs: List<I>) {
        inputs.forEach { input ->
            results[input] = validateField(input, getModelProperty(input).get(model))
        }
        // The list follows the order in which inputs first entered results, since LinkedHashMap
        // keeps insertion order.
        _validations.value = results.map { (input, errorRes) -> FormValidation(input, errorRes) }
    }
}
