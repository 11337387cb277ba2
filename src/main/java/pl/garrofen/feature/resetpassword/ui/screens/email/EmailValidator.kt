/*
 * Checks a whole string against Android's email address pattern and returns a localized error
 * resource, or null when the string matches.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email

import android.util.Patterns
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.string.toRString

class EmailValidator @Inject constructor() {
    fun validate(text: String): RString? {
        // matches requires the entire text to fit the pattern, so leading spaces or trailing text
        // produce the error.
        return if (!EMAIL_REGEX.matches(text)) {
            R.string.globalerrorsincorrectEmail.toRString()
        } else {
            null
        }
    }

    companion object {

        private val EMAIL_REGEX: Regex = Patterns.EMAIL_ADDRESS.toRegex()
    }
}
