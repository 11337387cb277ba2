/*
 * Compound view that inflates the password-input layout into itself and exposes its
 * TextInputLayout for callers to read or configure.
 */
package pl.garrofen.feature.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.google.android.material.textfield.TextInputLayout

import pl.garrofen.databinding.ViewPasswordInputBinding

class PasswordInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding: ViewPasswordInputBinding = ViewPasswordInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter returns the passwordInput view from the binding inflated at construction.
     */
    val textInputLayout: TextInputLayout
        get() = binding.passwordInput
}
