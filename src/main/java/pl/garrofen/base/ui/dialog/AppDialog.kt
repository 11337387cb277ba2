/*
 * Builds and shows Material alert dialogs from a context, each with a title and a message. After
 * showing, each one recolors its positive button. The three functions differ only in buttons and
 * callbacks: a yes/no dialog with optional actions, an OK dialog that reports dismissal, and an
 * OK-only popup with no callback.
 */
package pl.garrofen.base.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pl.garrofen.R

object AppDialog {

    fun makeDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonTextColor: Int,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null
    ) {
        MaterialAlertDialogBuilder(context).setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.globalyes)) { _, _ ->
                positiveAction?.invoke()
            }.setNegativeButton(context.getString(R.string.globalno)) { _, _ ->
                negativeAction?.invoke()
            }.setOnDismissListener { dismissAction?.invoke() }
            .show().run {
                // Dialog buttons exist only once the dialog is shown, so the color is applied to
                // the dialog returned by show().
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonTextColor)
            }
    }

    fun makeConfirmationDialog(
        context: Context,
        title: String,
        message: String?,
        buttonTextColor: Int,
        onDismiss: () -> Unit
    ) {
        MaterialAlertDialogBuilder(context).setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.globalok)) { _, _ -> }
            .setOnDismissListener {
                // The OK button has an empty handler, so this listener is the only callback, and
                // it fires however the dialog is closed.
                onDismiss()
            }
            .show().apply {
                show()
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonTextColor)
            }
    }

    fun closeOnlyPopup(
        context: Context,
        title: String?,
        message: String,
        buttonBackgroundColor: Int
    ) {
        MaterialAlertDialogBuilder(context).setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.globalok), null)
            .show().apply {
                // The passed color becomes the positive button's text color; the null listener
                // means OK just closes the popup.
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonBackgroundColor)
            }
    }
}
