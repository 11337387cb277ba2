package pl.garrofen.base.ui.span

import android.text.TextPaint
import android.view.View

/**
 * A clickable text span that calls onClick, underlined or not.
 */
class ClickableSpan(
    private val isUnderlineText: Boolean,
    private val onClick: () -> Unit
) : android.text.style.ClickableSpan() {

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderlineText
    }
}
