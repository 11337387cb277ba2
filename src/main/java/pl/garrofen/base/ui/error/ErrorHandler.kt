/*
 * Shows error messages as a long Snackbar over the Activity's content view. The text can come from
 * an RString, an ErrorType, a Throwable, a plain string or a string resource. Every makeError
 * overload turns its input into a String and passes it to makeSnackbar, which skips text equal to
 * that of the snackbar tracked in lastSnackbar and otherwise replaces that snackbar. lastSnackbar
 * is the only state: it is set when a snackbar is shown and cleared by that snackbar's dismiss
 * callback.
 */
package pl.garrofen.base.ui.error

import android.app.Activity
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.binaryfork.spanny.Spanny
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import pl.garrofen.base.ui.string.RString

/**
 * Handler of generic user-facing UI errors.
 */
class ErrorHandler(private val context: Context) {
    /**
     * The snackbar currently on screen, or null; checked by identity in the dismiss callback.
     */
    private var lastSnackbar: Snackbar? = null

    init {
        // Fails at construction for a non-Activity context, because getRootView casts the context
        // to Activity to find its content view.
        if (context !is Activity) {
            throw IllegalStateException("ErrorHandler requires Activity context, but received ${context::class.java}")
        }
    }

    enum class ErrorType(@StringRes val message: Int) {
        NO_CONNECTION(pl.garrofen.R.string.globalerrorsconnection)
    }

    enum class SnackBarType(
        @ColorRes val backgroundColor: Int,
        @ColorRes val textColor: Int
    ) {
        ERROR(pl.garrofen.R.color.error, pl.garrofen.R.color.white)
    }

    private fun getActivity(): Activity {
        return context as Activity
    }

    private fun getRootView(): View {
        // The non-null assertion throws if the Activity has no view with the content id.
        return getActivity().findViewById<View>(android.R.id.content)!!
    }

    /**
     * Shows generic error message.
     */
    fun makeError(message: RString) {
        makeSnackbar(getRootView(), context, message.get(context))
    }

    /**
     * Shows specific error message.
     */
    fun makeError(errorType: ErrorType) {
        makeSnackbar(getRootView(), context, context.getString(errorType.message))
    }

    /**
     * Shows error message for given [cause].
     */
    fun makeError(cause: Throwable) {
        // resolveErrorMessage prefers an ApiException's printable message and otherwise maps the
        // exception type to a string resource, falling back to the unexpected-error text.
        makeSnackbar(getRootView(), context, resolveErrorMessage(context, cause))
    }

    /**
     * Shows error message for given plain [message].
     */
    fun makeError(message: String) {
        makeSnackbar(getRootView(), context, message)
    }

    /**
     * Shows error message for given [messageRes].
     */
    fun makeError(@StringRes messageRes: Int) {
        makeSnackbar(getRootView(), context, context.getString(messageRes))
    }

    /**
     * Makes a new snackbar unless the [lastSnackbar] already shows the same message
     */
    private fun makeSnackbar(view: View, context: Context, message: String) {
        if (lastSnackbar == null)
            makeNewSnackbar(view, context, message)
        else {
            // Example: sending the connection error twice while the first snackbar is still
            // visible shows one snackbar; a different message replaces it.
            if (!isSnackbarDuplicate(message)) {
                makeNewSnackbar(view, context, message)
            }
        }
    }


    /**
     * Dismisses existing snackbar if isn't null and displays a new snackbar
     */
    private fun makeNewSnackbar(view: View, context: Context, text: String) {
        // Only one error is visible at a time. Clearing the field here means the old snackbar's
        // later dismiss callback no longer matches and leaves the new one tracked.
        lastSnackbar?.dismiss()
        lastSnackbar = null

        val preparedSnackbar = Snackbar.make(view, prepareSnackbarText(text), Snackbar.LENGTH_LONG)
        preparedSnackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                        context, SnackBarType.ERROR.backgroundColor
                )
        )

        // Lets long messages wrap to up to four lines.
        preparedSnackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.maxLines = 4

        preparedSnackbar.addCallback(object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar) {

            }

            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                // The replaced snackbar is dismissed asynchronously after the new one is assigned,
                // so only the tracked instance may clear the field.
                if (lastSnackbar === transientBottomBar) {
                    lastSnackbar = null
                }
            }
        })

        lastSnackbar = preparedSnackbar
        lastSnackbar?.show()

    }

    /**
     * Create display [Spanny] text which is changed color.
     */
    private fun prepareSnackbarText(text: String) =
            Spanny(
                    text,
                    ForegroundColorSpan(
                            ContextCompat.getColor(
                                    context, SnackBarType.ERROR.textColor
                            )
                    )
            )

    /**
     * Check duplicate snackbar if is already displayed
     */
    private fun isSnackbarDuplicate(text: String): Boolean =
            lastSnackbar?.let {
                // Reads the shown TextView back; toString drops the color span, so the result
                // compares equal to the plain message.
                getSnackbarText(it) == text
            } ?: false

    /**
     * Get message of the snackbar which is currently displayed.
     */
    private fun getSnackbarText(snackbar: Snackbar) =
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.text.toString()
}
