package pl.garrofen.feature.common.extensions

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.ResultReceiver
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.common.KeyboardResult

@Suppress("unused")
fun SwitchMaterial.setCheckedWithoutAnimation(parent: ViewGroup, checked: Boolean) {
    // Detaching the switch while its state changes skips the toggle animation. addView without an
    // index puts it back as the parent's last child, so child order can change.
    parent.removeView(this)
    isChecked = checked
    parent.addView(this)
}

/**
 * Hides the software keyboard from the view that is currently focused.
 *
 * @param onKeyboardClosed  Will be provided with the result of hiding the keyboard
 */
fun Fragment.hideSoftKeyboard(
    onKeyboardClosed: ((KeyboardResult) -> Unit)? = null
): Boolean = activity?.currentFocus?.let {
    // Uses whichever view holds focus in the activity.
    hideSoftKeyboard(it, onKeyboardClosed)
} ?: run {
    // With no activity or no focused view the input method is never called: the callback gets
    // NO_FOCUS and false is returned.
    onKeyboardClosed?.invoke(KeyboardResult.NO_FOCUS)
    false
}

/**
 * Hides the software keyboard from the user.
 *
 * @param view              Any view that is currently on screen.
 * @param onKeyboardClosed  Will be provided with the result of hiding the keyboard
 */
fun Fragment.hideSoftKeyboard(
    view: View,
    onKeyboardClosed: ((KeyboardResult) -> Unit)? = null
): Boolean = hideSoftKeyboard(
    view.windowToken,
    onKeyboardClosed
)

/**
 * Hides the software keyboard from the user.
 *
 * @param windowToken       Window Token of any view that is currently on screen.
 * @param onKeyboardClosed  Will be provided with the result of hiding the keyboard
 */
fun Fragment.hideSoftKeyboard(
    windowToken: IBinder,
    onKeyboardClosed: ((KeyboardResult) -> Unit)? = null
): Boolean {
    // Is null when the fragment has no activity; then the result is false and no receiver is
    // registered.
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    val isBatching = imm?.let {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        it.hideSoftInputFromWindow(windowToken, 0, object : ResultReceiver(Handler()) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                super.onReceiveResult(resultCode, resultData)
                // Result codes with no matching KeyboardResult are reported as UNKNOWN.
                onKeyboardClosed?.invoke(
                    KeyboardResult.values().find { resultCode == it.code }
                        ?: KeyboardResult.UNKNOWN
                )
            }
        })
    } ?: false
    // On false the callback fires at once with UNCHANGED_HIDDEN, including the case of no
    // activity.
    if (!isBatching) {
        onKeyboardClosed?.invoke(KeyboardResult.UNCHANGED_HIDDEN)
    }
    return isBatching
}

/**
 * Shows the software keyboard for the user.
 *
 * @param view              Any view that is currently on screen.
 */
fun Fragment.showSoftKeyboard(view: View) = showSoftKeyboard(view.windowToken)

/**
 * Shows the software keyboard for the user.
 *
 * @param windowToken       Window Token of any view that is currently on screen.
 */
fun Fragment.showSoftKeyboard(windowToken: IBinder) {
    // Requires an attached fragment; the !! below throws when there is no activity.
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    val focusedView = activity?.currentFocus
    if (focusedView != null) {
        imm!!.showSoftInput(focusedView, InputMethodManager.SHOW_FORCED)
    } else {
        imm!!.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0)
    }
}

/**
 * Method is responsible for showing keyboard on given [EditText].
 * */
fun EditText.showKeyboard() {
    // Focus is requested first because the input method only shows for the focused view.
    // SHOW_IMPLICIT is a request the system may decline.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Disables recycler view scrolling by intercepting and consuming touch event.
 * */
@Suppress("EmptyFunctionBlock")
fun RecyclerView.disableScrolling() {
    addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Taps are not intercepted, so item clicks still work. Once a drag starts, events go
            // to the empty onTouchEvent and the list does not scroll.
            return rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    })
}

/**
 * Selects the item in the [Spinner] based on equality of [value]. Does nothing if
 * provided [value] doesn't exist in the list of items in the [ArrayAdapter].
 *
 * @param value item value that should be selected in the spinner
 * */
fun <T> Spinner.selectSpinnerItemByValue(value: T) {
    // assumes that the adapter is [ArrayAdapter]
    @Suppress("UNCHECKED_CAST")
    (adapter as ArrayAdapter<T>).let { spinnerAdapter ->
        for (position in 0 until spinnerAdapter.count) {
            // Stops at the first equal item. With no match the selection is left unchanged. Throws
            // when no adapter is set or it is not an ArrayAdapter.
            if (spinnerAdapter.getItem(position) == value) {
                setSelection(position)
                return
            }
        }
    }
}

/**
 * The same functionality as [selectSpinnerItemByValue], but allows for finding
 * items based on a predicate function [predicate].
 *
 * @param predicate function that is called for each item in the adapter. It should return `true`
 * if the item was found, otherwise returns `false`.
 * */
fun <T> Spinner.selectSpinnerItemByPredicate(predicate: (T) -> Boolean) {
    // assumes that the adapter is [ArrayAdapter]
    @Suppress("UNCHECKED_CAST")
    (adapter as ArrayAdapter<T>).let { spinnerAdapter ->
        for (position in 0 until spinnerAdapter.count) {
            // Same rules as the value version: first match wins, and no match leaves the selection
            // unchanged.
            if (predicate(spinnerAdapter.getItem(position) as T)) {
                setSelection(position)
                return
            }
        }
    }
}

/**
 * Returns [TextInputLayout]'s [EditText] or throws [IllegalStateException].
 */
fun TextInputLayout.requireEditText(): EditText =
        editText ?: throw IllegalStateException("TextInputLayout $this does not have EditText.")

/**
 * Returns text from [TextInputLayout]'s [EditText] as a [String].
 */
fun TextInputLayout.getInputText(): String = requireEditText().text.toString()

/**
 * Replaces the text of [TextInputLayout]'s [EditText] with [text].
 */
fun TextInputLayout.setInputText(text: String) = requireEditText().setText(text)

/**
 * Shows error from [RString].
 */
@Suppress("unused")
fun TextInputLayout.submitError(text: RString?) = submitError(text?.get(context))

/**
 * Shows error from string resource.
 */
@Suppress("unused")
fun TextInputLayout.submitError(@StringRes textRes: Int?) =
        submitError(textRes?.let { context.getString(textRes) })

/**
 * Shows error from [CharSequence].
 */
fun TextInputLayout.submitError(text: CharSequence?) {
    // A null text clears the message and turns error display off; any non-null text, even empty,
    // turns it on.
    error = text
    isErrorEnabled = text != null
}

/**
 * Returns text from [EditText] as a [String].
 */
@Suppress("unused")
fun EditText.getInputText(): String = text.toString()

/**
 * Extension function for [Fragment] to show toast with given string resource [textRes]
 * @param textRes string resource to display in toast
 * @param length duration of toast visibility, by default [Toast.LENGTH_SHORT]
 */
fun Fragment.toast(@StringRes textRes: Int, length: Int = Toast.LENGTH_SHORT) {
    // requireContext throws when the fragment is not attached.
    Toast.makeText(requireContext(), textRes, length).show()
}

/**
 * Extension function for [Fragment] to show toast with given [message]
 * @param message message to display in toast
 * @param length duration of toast visibility, by default [Toast.LENGTH_SHORT]
 */
fun Fragment.toast(message: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(requireContext(), message, length).show()
}

/**
 * Smoothly scrolls to [position], snapping it according to [snapMode].
 */
fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    // The same snapMode is used for both axes, so one call works for vertical and horizontal
    // lists.
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
    }
    smoothScroller.targetPosition = position
    // Does nothing when no layout manager is set.
    layoutManager?.startSmoothScroll(smoothScroller)
}
