/*
 * Pairs a check box with a separate text view whose text can keep spans and clickable links, and
 * exposes checked state, text, typeface and size as one widget. When inflated from XML, init reads
 * the text, font and size attributes and passes them to setupView, which installs a link movement
 * method and applies them. Click and checked listeners attach to the check box only. URI clicks
 * are routed through a movement method on the text view.
 */
package pl.garrofen.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import androidx.annotation.Dimension
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.SpannableCheckboxBinding
import pl.garrofen.feature.webcontent.ui.CustomLinkMovementMethod

class SpannableCheckBox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Declared above init so the binding exists before the attribute block writes to its views.
     */
    val binding: SpannableCheckboxBinding = SpannableCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attributeSet?.let { attr ->
            val ta = context.obtainStyledAttributes(attr, R.styleable.SpannableCheckBox, 0, 0)
            setupView(
                textRes = ta.getResourceId(R.styleable.SpannableCheckBox_android_text, 0),
                fontFamilyRes = ta.getResourceId(R.styleable.SpannableCheckBox_android_fontFamily, 0),
                textSizeRes = ta.getDimension(R.styleable.SpannableCheckBox_android_textSize, 0f)
            )
            // setupView has already written an empty text here. getText returns null when the
            // attribute is absent, which leaves that empty text in place.
            if (ta.getResourceId(R.styleable.SpannableCheckBox_android_text, 0) == 0) ta.getText(R.styleable.SpannableCheckBox_android_text)?.let { text = it }
            ta.recycle()
        }
    }

    var text: CharSequence
        get() = binding.textView.text
        set(value) {
            binding.textView.text = value
        }

    var typeface: Typeface
        get() = binding.textView.typeface
        set(value) {
            binding.textView.typeface = value
        }

    var isChecked: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            binding.checkBox.isChecked = value
        }

    private fun setupView(
        @StringRes textRes: Int,
        @FontRes fontFamilyRes: Int,
        @Dimension textSizeRes: Float
    ) {
        // Without this, links in the text are not clickable; setOnUriClicked replaces it. Views
        // built in code skip setupView and start without it.
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
        // getText keeps span styling. A literal XML text gives id 0 and is applied in init from
        // the attributes.
        text = if (textRes != 0) context.getText(textRes) else ""
        // Keeps the current typeface when no font resource was given.
        typeface =
            if (fontFamilyRes != 0) ResourcesCompat.getFont(context, fontFamilyRes)!!
            else typeface
        // getDimension gives pixels and returns 0 when unset, so 0 keeps the default size and any
        // other value is applied in px.
        if (textSizeRes == 0f) return
        setTextSize(COMPLEX_UNIT_PX, textSizeRes)
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            listener.invoke(isChecked)
        }
    }

    /**
     * A lambda overload that reacts to clicks on the check box only, not on the text.
     */
    fun setOnClickListener(listener: () -> Unit) {
        binding.checkBox.setOnClickListener {
            listener.invoke()
        }
    }

    fun setOnUriClicked(listener: (url: String) -> Unit) {
        // The listener is handed to CustomLinkMovementMethod, which replaces the
        // LinkMovementMethod from setupView.
        val customLinkMovementMethod = CustomLinkMovementMethod(listener)
        binding.textView.movementMethod = customLinkMovementMethod
    }

    fun setTextSize(unit: Int, size: Float) {
        binding.textView.setTextSize(unit, size)
    }

    fun styleCheckBox(styleProvider: StyleProvider) {
        // States are matched in order: an unchecked box matches the first entry and takes
        // disabledViewBackgroundColor, and a checked box takes mainColor.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                styleProvider.disabledViewBackgroundColor,
                styleProvider.mainColor
            )
        )
        binding.checkBox.buttonTintList = colorStateList
    }
}
