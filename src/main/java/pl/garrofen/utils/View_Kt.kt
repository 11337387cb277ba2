/*
 * Extension helpers for views, fragments and Material text input layouts: resource lookups through
 * the view's context, keyboard hiding, ripple backgrounds, and animated expand and collapse. The
 * TextInputLayout text helpers all go through requireEditText, so each throws
 * IllegalStateException when the layout holds no EditText. expand and collapse share the
 * easeInOutQuart interpolator and take their duration from the view's measured height, so collapse
 * needs a view that has already been measured.
 */
package pl.garrofen.utils

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

/**
 * Cubic Bezier easing with control points (0.77, 0) and (0.175, 1), slow at both ends. It is a
 * var, so reassigning it changes every later expand and collapse.
 */
var easeInOutQuart: Interpolator = PathInterpolatorCompat.create(0.77f, 0f, 0.175f, 1f)

fun TextInputLayout.setCursorToEnd() {
    // Places the caret after the last character of the current text.
    this.requireEditText().setSelection(this.getInputText().length)
}

fun TextInputLayout.requireAutoCompleteTextView(): AutoCompleteTextView {
    // The safe cast yields null both when the edit text is missing and when it is a plain
    // EditText, and both cases raise the same exception.
    return editText as? AutoCompleteTextView
        ?: throw IllegalStateException("TextInputLayout $this does not have AutoCompleteTextView.")
}

fun TextInputLayout.requireEditText(): EditText {
    return editText
        ?: throw IllegalStateException("TextInputLayout $this does not have EditText.")
}

fun TextInputLayout.getInputText(): String {
    return this.requireEditText().text.toString()
}

fun TextInputLayout.setInputText(value: String) {
    this.requireEditText().setText(value)
}

fun EditText.getInputText(): String {
    return this.text.toString()
}

@ColorInt
fun View.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

@ColorInt
fun Fragment.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(requireContext(), colorRes)
}

fun View.getString(@StringRes stringRes: Int): String {
    return context.getString(stringRes)
}

fun View.getString(@StringRes stringRes: Int, vararg args: Any): String {
    return context.getString(stringRes, *args)
}

fun View.getDimen(@DimenRes dimenRes: Int): Float {
    return resources.getDimension(dimenRes)
}

fun View.getDimenPixel(@DimenRes dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}

fun View.getFont(@FontRes fontRes: Int): Typeface {
    // The non-null assertion turns a font that ResourcesCompat returns as null into a
    // NullPointerException.
    return ResourcesCompat.getFont(context, fontRes)!!
}

fun View.getInt(@IntegerRes intRes: Int): Int {
    return resources.getInteger(intRes)
}

/**
 * Resolves the theme's selectableItemBackground into the TypedValue and sets its resource id as
 * the background, giving standard touch feedback.
 */
fun View.addRipple() = with(TypedValue()) {
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
    setBackgroundResource(resourceId)
}

fun View.hideSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.expand(): Animation {
    // Measures the natural height at the parent's exact width with unbounded height. The cast
    // throws when the view has no parent or the parent is not a View.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val initialHeight = measuredHeight
    // Height starts at one pixel before the view becomes visible, so it grows from almost nothing.
    layoutParams.height = 1
    visibility = View.VISIBLE
    val animation = object : Animation() {
        override fun willChangeBounds(): Boolean = true

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Height grows linearly with interpolated time, so a 200px view is 100px at 0.5. At
            // the end it returns to WRAP_CONTENT so later content changes can still resize the
            // view.
            layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                else (initialHeight * interpolatedTime).toInt()
            requestLayout()
        }
    }
    animation.interpolator = easeInOutQuart
    // Uses the measuredHeight set by the measure call above.
    animation.duration = computeDurationFromHeight(this)
    startAnimation(animation)
    return animation
}

fun View.collapse(): Animation {
    // Takes the last measured height, so a view that was never measured collapses from 0 with a
    // zero duration.
    val initialHeight = measuredHeight
    val animation = object : Animation() {
        override fun willChangeBounds(): Boolean = true

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // At the end the view becomes GONE rather than height 0. Its layoutParams.height keeps
            // the last shrunk value until expand resets it.
            if (interpolatedTime == 1f) {
                visibility = View.GONE
            } else {
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }
    }
    animation.interpolator = easeInOutQuart
    animation.duration = computeDurationFromHeight(this)
    startAnimation(animation)
    return animation
}

// One millisecond per density-independent pixel of height
private fun computeDurationFromHeight(view: View): Long {
    // For example, 300px at density 2.0 gives 150 ms; toLong drops any fraction.
    return (view.measuredHeight / view.context.resources.displayMetrics.density).toLong()
}
