/*
 * A compound LinearLayout that inflates the login input view into itself. It exposes the
 * TextInputLayout and its edit text through the binding.
 */
package pl.garrofen.feature.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.garrofen.databinding.ViewLoginInputBinding

class LoginInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    val binding = ViewLoginInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both getters read through the binding on each access.
     */
    val loginInputLayout: TextInputLayout get() = binding.loginInput

    val loginInputEditText: TextInputEditText get() = binding.loginInputEditText
}
