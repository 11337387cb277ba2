/*
 * Binds one plain text field of a delivery-address form in a RecyclerView row: style, enabled
 * state, hint, text, change reporting and error message. The previous watcher is detached before
 * the item's text is written and a new one attached after, so only later edits reach
 * onTextChanged, each as a copy of the item with the new text. Text is written only when it is
 * non-blank and the item has no error.
 */
package pl.garrofen.feature.deliveryaddress.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemTextInputBinding

class DeliveryAddressTextInputViewHolder(
    private val context: Context,
    private val binding: ItemTextInputBinding,
    private val styleProvider: StyleProvider,
    private val onTextChanged: (item: DeliveryAddressFormItem.TextInput) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The watcher from the latest bind, kept so a rebind can detach it before writing text.
     */
    private var textWatcher: TextWatcher? = null

    fun bind(item: DeliveryAddressFormItem.TextInput) {
        styleProvider.styleTextInputLayout(binding.textInputLayout)
        binding.textInputLayout.isEnabled = item.isEnabled
        binding.textInputLayout.hint = buildHint(item)
        textWatcher?.let { watcher ->
            binding.textInput.removeTextChangedListener(watcher)
        }
        prepareInput(item)
        handleTextWatcher(item)
        handleError(item)
    }

    private fun buildHint(item: DeliveryAddressFormItem.TextInput): String {
        return context.getString(item.label) + if (item.required) "*" else ""
    }

    /**
     * A null or blank value, or an item with an error, leaves the field showing whatever it
     * already holds. The old cursor end is clamped to the new length: a cursor at 7 over new text
     * "ul. 5" lands at 5. A selectionEnd of -1 means no cursor, so setText's own placement is
     * kept.
     */
    private fun prepareInput(item: DeliveryAddressFormItem.TextInput) {
        item.inputText?.let { newInput ->
            if (newInput.isNotBlank() && item.error == null) {
                val cursorPosition = binding.textInput.selectionEnd
                binding.textInput.setText(newInput)

                if (cursorPosition != -1) {
                    val safePosition = cursorPosition.coerceAtMost(newInput.length)
                    binding.textInput.setSelection(safePosition)
                }
            }
        }
    }

    private fun handleTextWatcher(item: DeliveryAddressFormItem.TextInput) {
        textWatcher?.let { watcher ->
            binding.textInput.removeTextChangedListener(watcher)
        }

        // Reports every edit of the field back with the updated input text
        val newTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // The label is needed because this watcher's own onTextChanged override would
                // otherwise shadow the constructor callback of the same name.
                this@DeliveryAddressTextInputViewHolder.onTextChanged(item.copy(inputText = s?.toString()))
            }
        }
        textWatcher = newTextWatcher
        binding.textInput.addTextChangedListener(newTextWatcher)
    }

    /**
     * Only InvalidInput and Required show a message; null or any other value turns error display
     * off.
     */
    private fun handleError(item: DeliveryAddressFormItem.TextInput) {
        when (item.error) {
            TextInputError.InvalidInput -> setErrorInfo(true, context.getString(R.string.globalerrorserrorInvalidData))
            TextInputError.Required -> setErrorInfo(true, context.getString(R.string.globalerrorsinputRequired))
            else -> setErrorInfo(false, "")
        }
    }

    private fun setErrorInfo(isErrorEnabled: Boolean, errorMessage: String) {
        binding.textInputLayout.isErrorEnabled = isErrorEnabled
        binding.textInputLayout.error = errorMessage
    }
}
