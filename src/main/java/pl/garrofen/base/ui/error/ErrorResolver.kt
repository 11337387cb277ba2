package pl.garrofen.base.ui.error

import android.content.Context
import androidx.annotation.StringRes
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.string.toRString

/**
 * Converts a [Throwable] to user-friendly error message.
 * Function tries to use the printable message of an [ApiException], if message was not provided
 * then function looks for the message assigned to a [Throwable] type.
 */
fun resolveErrorMessage(cause: Throwable): RString =
    (cause.getPrintableMessage()?.toRString() ?: resolveMessage(cause).toRString())

/**
 * Converts a [Throwable] to user-friendly error message.
 * Function tries to use the printable message of an [ApiException], if message was not provided
 * then function looks for the message assigned to a [Throwable] type.
 */
fun resolveErrorMessage(context: Context, cause: Throwable): String =
    cause.getPrintableMessage() ?: context.getString(resolveMessage(cause))

/**
 * Maps each ApiException type to a string resource. Any other Throwable gets the generic
 * unexpected-error message.
 */
@StringRes
private fun resolveMessage(cause: Throwable): Int = when (cause) {
    is ApiException -> when (cause) {
        is ApiException.UnauthorizedException -> R.string.globalerrorsunauthorized
        is ApiException.NotFoundException -> R.string.globalerrorsnotFound
        is ApiException.DefaultException -> R.string.globalerrorsunexpected
        is ApiException.UnknownErrorException -> R.string.globalerrorsunexpected
        is ApiException.ServerNotReachableException -> R.string.globalerrorsserverNotResponding
        is ApiException.NoConnectivityException -> R.string.globalerrorsconnection
        is ApiException.WrongCredentialsException -> R.string.userwrongCredentials
        is ApiException.InternalServerException -> R.string.globalerrorsunexpected
        is ApiException.EmailExistsException -> R.string.useremailAlreadyUsed
    }
    else -> R.string.globalerrorsunexpected
}

/**
 * This is null for any Throwable that is not an ApiException, so those always get a message from
 * resolveMessage.
 */
private fun Throwable.getPrintableMessage(): String? = (this as? ApiException)?.printableMessage
