/*
 * Checks the reset-password validators: validate returns null for accepted input and an error
 * string resource otherwise.
 */
package pl.garrofen.feature.resetpassword

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.feature.resetpassword.ui.screens.email.EmailValidator
import pl.garrofen.feature.resetpassword.ui.screens.phone.PhoneNumberValidator

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResetPasswordInputValidatorsTest {

    @Test
    fun emailMustBeAWholeAddress() {
        val validator = EmailValidator()
        // A full address passes, while a missing domain and an empty string both give the
        // incorrect-email error.
        assertEquals(null, validator.validate("anna@example.com"))
        assertEquals(R.string.globalerrorsincorrectEmail.toRString(), validator.validate("anna@"))
        assertEquals(R.string.globalerrorsincorrectEmail.toRString(), validator.validate(""))
    }

    @Test
    fun phoneNumberHasSixToFifteenCharacters() {
        val validator = PhoneNumberValidator()
        // Both bounds are inclusive: 5 characters is too short, 6 and 15 pass, and 16 gives the
        // maximum-length error.
        assertEquals(R.string.globalerrorsminimumInputLength.toRString(), validator.validate("12345"))
        assertEquals(null, validator.validate("123456"))
        assertEquals(null, validator.validate("123456789012345"))
        assertEquals(R.string.globalerrorsmaximumInputLength.toRString(), validator.validate("1234567890123456"))
    }
}
