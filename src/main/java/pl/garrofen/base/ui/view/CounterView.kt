/*
 * Shows an integer held between a lower and an upper bound, with minus and plus buttons beside it.
 * Bounds and the start number come from XML attributes, then setMinValue, setMaxValue and
 * setNumber keep the number clamped and redraw it through showNumber. Taps only reach the owner's
 * listeners, which must call setNumber themselves. An optional color marks positive numbers.
 */
package pl.garrofen.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import pl.garrofen.R
import pl.garrofen.databinding.ViewCounterBinding

/**
 * A number between minus and plus buttons. The buttons only report taps through their listeners;
 * the owner decides the new number and sets it, kept within the min and max values.
 */
class CounterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val binding: ViewCounterBinding = ViewCounterBinding.inflate(LayoutInflater.from(context), this, true)

    private var minValue = 0
    private var maxValue = Int.MAX_VALUE
    private var number = 0

    @ColorInt
    private var colorOnPositiveNumber: Int? = null

    /**
     * Taken from the layout before any recoloring, so showNumber can restore it once the number is
     * zero or less.
     */
    private val defaultTextColors: ColorStateList = binding.count.textColors

    init {
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CounterView, defStyleAttr, 0)
            minValue = ta.getInt(R.styleable.CounterView_minimalNumber, minValue)
            maxValue = ta.getInt(R.styleable.CounterView_maximalNumber, maxValue)
            if (ta.hasValue(R.styleable.CounterView_colorOnPositiveNumber)) {
                // Set only when the attribute exists, so null keeps showNumber from touching the
                // text color; the black default is not reached here.
                colorOnPositiveNumber = ta.getColor(R.styleable.CounterView_colorOnPositiveNumber, Color.BLACK)
            }
            number = ta.getInt(R.styleable.CounterView_startNumber, minValue)
            ta.recycle()
        }
        showNumber()
    }

    /**
     * Re-clamps the current number: with number 7, setMaxValue(5) leaves 5.
     */
    fun setMinValue(value: Int) {
        minValue = value
        setNumber(number)
    }

    fun setMaxValue(value: Int) {
        maxValue = value
        setNumber(number)
    }

    fun setNumber(value: Int) {
        // maxOf keeps the range non-empty, as coerceIn throws when max is below min: min 3 and max
        // 1 give 3.
        number = value.coerceIn(minValue, maxOf(minValue, maxValue))
        showNumber()
    }

    fun getNumber(): Int = number

    /**
     * Replaces any earlier listener; it gets no number, so the owner reads getNumber and calls
     * setNumber.
     */
    fun setOnIncrementListener(listener: () -> Unit) {
        binding.increment.setOnClickListener { listener() }
    }

    fun setOnDecrementListener(listener: () -> Unit) {
        binding.decrement.setOnClickListener { listener() }
    }

    /**
     * A blocked button ignores taps.
     */
    fun setIncrementBlock(isBlocked: Boolean) {
        binding.increment.isEnabled = !isBlocked
    }

    fun setDecrementBlock(isBlocked: Boolean) {
        binding.decrement.isEnabled = !isBlocked
    }

    fun setNumberTextVisibility(visibility: Int) {
        binding.count.visibility = visibility
    }

    fun setIncrementIconColor(@ColorInt color: Int) {
        binding.increment.setColorFilter(color)
    }

    fun setDecrementIconColor(@ColorInt color: Int) {
        binding.decrement.setColorFilter(color)
    }

    private fun showNumber() {
        binding.count.text = number.toString()
        colorOnPositiveNumber?.let {
            binding.count.setTextColor(if (number > 0) ColorStateList.valueOf(it) else defaultTextColors)
        }
    }
}
