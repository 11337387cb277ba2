/*
 * Shows an error or empty state as an icon and a message from the error view binding. Callers
 * either assign errorIcon and errorMessage or call setMessage, and each assignment pushes the
 * value straight into the bound views.
 */
package pl.garrofen.base.ui.view.errorview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import pl.garrofen.databinding.ViewErrorBinding

class ContentErrorView : LinearLayout {

    val binding: ViewErrorBinding = ViewErrorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The default values are stored without running the setter, so the views keep their layout
     * values until the first assignment.
     */
    var errorMessage: CharSequence = ""
        set(value) {
            binding.errorTextView.text = value
            field = value
        }

    var errorIcon: ErrorViewIcon = ErrorViewIcon.ERROR
        set(value) {
            binding.errorImageView.setImageResource(value.icon)
            field = value
        }

    fun setMessage(@StringRes messageRes: Int, messageType: ErrorViewIcon) {
        errorIcon = messageType
        errorMessage = context.getString(messageRes)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)
}
