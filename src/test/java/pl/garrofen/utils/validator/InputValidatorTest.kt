/*
 * Checks UserProfileInputValidator under Robolectric: every input is validated once when the
 * validator is built, and validating one input later stores its text in the model and replaces
 * that input's error.
 */
package pl.garrofen.utils.validator

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.feature.userdata.ui.validator.UserProfileInputValidator
import pl.garrofen.feature.userdata.ui.validator.UserProfileInputs
import pl.garrofen.feature.userdata.ui.validator.UserProfileModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputValidatorTest {

    /**
     * Maps each validation's input to its error resource, where null means the input passes. It
     * reads the LiveData's current value, so validations must already be set.
     */
    private fun errors(validator: UserProfileInputValidator) =
        validator.validations.value!!.associate { it.input to it.errorRes }

    @Test
    fun aFormIsValidatedWholeWhenItOpens() {
        // "a@b" is too short and this NIP is rejected, while the fields left at their defaults
        // stay free of errors.
        val validator = UserProfileInputValidator(UserProfileModel(email = "a@b", invoiceNip = "1234567890"), "pl")

        // Every input gets an entry as soon as the validator is built, before anything is typed.
        assertEquals(UserProfileInputs.values().toSet(), errors(validator).keys)
        assertEquals(R.string.globalerrorsminimumInputLength, errors(validator)[UserProfileInputs.EMAIL])
        assertEquals(R.string.globalerrorsincorrectNip, errors(validator)[UserProfileInputs.INVOICE_NIP])
        // A phone left empty raises no error.
        assertEquals(null, errors(validator)[UserProfileInputs.PHONE])
    }

    @Test
    fun aFinishedInputIsStoredInTheModelAndItsErrorFollowsTheText() {
        val model = UserProfileModel()
        val validator = UserProfileInputValidator(model, "pl")

        validator.validateInput(UserProfileInputs.EMAIL, "jan.kowalski@")
        // The text goes into the model even while it is still invalid.
        assertEquals("jan.kowalski@", model.email)
        // Long enough but malformed, so the error switches from length to format.
        assertEquals(R.string.globalerrorsincorrectEmail, errors(validator)[UserProfileInputs.EMAIL])

        validator.validateInput(UserProfileInputs.EMAIL, "jan.kowalski@example.pl")
        // A full address clears the e-mail error.
        assertEquals(null, errors(validator)[UserProfileInputs.EMAIL])
        // An empty NIP raises no error.
        assertEquals(null, errors(validator)[UserProfileInputs.INVOICE_NIP])
    }
}
