/*
 * Turns a lifted finger into a text offset and, when a URL span sits there, hands its address to
 * the callback and consumes the event.
 */
package pl.garrofen.feature.webcontent.ui

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Hands a tapped link's address to onUrlClicked instead of opening it; other spans keep their own
 * click handling.
 */
class CustomLinkMovementMethod(
    private val onUrlClicked: (url: String) -> Unit
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Moves the touch point from view to layout coordinates: padding removed, scroll
            // added.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            // A touch past the end of a line maps to the nearest offset on that line, so a link
            // ending the line also catches it.
            val urlSpan = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (urlSpan != null) {
                onUrlClicked(urlSpan.url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
