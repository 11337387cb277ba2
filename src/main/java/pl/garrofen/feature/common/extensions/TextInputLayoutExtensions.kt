package pl.garrofen.feature.common.extensions

import com.google.android.material.textfield.TextInputLayout
import pl.garrofen.base.ui.string.RString

/**
 * The text of the layout's EditText, read and written as a property.
 */
var TextInputLayout.inputText: String
    get() = getInputText()
    set(value) = setInputText(value)

/**
 * Shows [error] under the field, or with null clears it so the field shows its hint again.
 */
fun TextInputLayout.setErrorOrHint(error: RString?) = submitError(error)
