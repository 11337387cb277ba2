/*
 * The tests drive ChangePasswordInputValidator through validateInput one input at a time and read
 * each input's error resource from validations. They check that the repeated password must equal
 * the new one, and that the new one must differ from the old one and meet the requirements. An
 * error clears once the input is fixed.
 */
package pl.garrofen.feature.changepassword

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.feature.changepassword.ui.model.ChangePasswordModel
import pl.garrofen.feature.changepassword.ui.validator.ChangePasswordInputValidator
import pl.garrofen.feature.changepassword.ui.validator.ChangePasswordInputs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangePasswordInputValidatorTest {

    /**
     * JUnit creates a new instance for each test, so each test starts from an empty validator and
     * model.
     */
    private val validator = ChangePasswordInputValidator(ChangePasswordModel())

    /**
     * Takes the first validation entry for the input; a null errorRes means the input passed. The
     * !! fails the test if no validations have been posted.
     */
    private fun errorOf(input: ChangePasswordInputs): Int? =
        validator.validations.value!!.first { it.input == input }.errorRes

    @Test
    fun repeatedPasswordMustEqualTheNewOneAndTheNewOneIsKept() {
        validator.validateInput(ChangePasswordInputs.OLD_PASSWORD, "Old-pass1")
        validator.validateInput(ChangePasswordInputs.NEW_PASSWORD, "New-pass1")
        validator.validateInput(ChangePasswordInputs.NEW_REPEAT_PASSWORD, "New-pass2")

        assertEquals(R.string.passworderrorspasswordMustBeEqual, errorOf(ChangePasswordInputs.NEW_REPEAT_PASSWORD))
        // The new password is stored in the model even though the repeated one does not match it.
        assertEquals("New-pass1", validator.model.newPassword)

        // Entering the matching value clears the earlier mismatch error.
        validator.validateInput(ChangePasswordInputs.NEW_REPEAT_PASSWORD, "New-pass1")
        assertEquals(null, errorOf(ChangePasswordInputs.NEW_REPEAT_PASSWORD))
    }

    @Test
    fun newPasswordMustDifferFromTheOldOneAndMeetTheRequirements() {
        validator.validateInput(ChangePasswordInputs.OLD_PASSWORD, "Old-pass1")

        // A new password equal to the old one is rejected before the requirements are checked.
        validator.validateInput(ChangePasswordInputs.NEW_PASSWORD, "Old-pass1")
        assertEquals(R.string.passworderrorspasswordCantBeEqual, errorOf(ChangePasswordInputs.NEW_PASSWORD))

        // A value that differs from the old one but fails the requirements gets its own error.
        validator.validateInput(ChangePasswordInputs.NEW_PASSWORD, "newpass")
        assertEquals(R.string.passworderrorspasswordNotRequirements, errorOf(ChangePasswordInputs.NEW_PASSWORD))

        validator.validateInput(ChangePasswordInputs.NEW_PASSWORD, "New-pass1")
        assertEquals(null, errorOf(ChangePasswordInputs.NEW_PASSWORD))
    }
}
