/*
 * Builds a row view by inflating its layout into itself, then fills the label and icon from XML
 * attributes when any were given.
 */
package pl.garrofen.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import pl.garrofen.R

/**
 * A card row with an icon, a label and an arrow, set from the android:text and crbIcon
 * attributes.
 */
class CardRowButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val leftIcon: ImageView
    val label: TextView

    init {
        inflate(context, R.layout.view_card_row_button, this)
        // The !! throws at once if the layout lacks this id.
        leftIcon = findViewById(R.id.leftIconView)!!
        label = findViewById(R.id.label)!!
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CardRowButton, defStyleAttr, 0)
            label.text = ta.getText(R.styleable.CardRowButton_android_text)
            // Without crbIcon the layout's own icon stays.
            ta.getDrawable(R.styleable.CardRowButton_crbIcon)?.let(leftIcon::setImageDrawable)
            // Recycled once read; the array must not be used after this.
            ta.recycle()
        }
    }
}
