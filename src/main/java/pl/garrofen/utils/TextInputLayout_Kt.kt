package pl.garrofen.utils

import com.google.android.material.textfield.TextInputLayout

/**
 * The text of the layout's EditText, read and written as a property.
 */
var TextInputLayout.inputText: String
    get() = getInputText()
    set(value) = setInputText(value)
