/*
 * Checks only the length of a typed phone number and returns a string resource to show as the
 * error, or null when there is nothing to report.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone

import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.string.toRString

class PhoneNumberValidator @Inject constructor() {

    fun validate(text: String): RString? {
        return when {
            // Blank input gives no error, so an empty field is not flagged. Every character counts
            // toward the length, so "12345" fails the minimum and 6 to 15 characters pass.
            text.isBlank() ->
                null
            text.length < 6 ->
                R.string.globalerrorsminimumInputLength.toRString()
            text.length > 15 ->
                R.string.globalerrorsmaximumInputLength.toRString()
            else -> null
        }
    }
}
