/*
 * Checks one change-password field at a time and returns a string resource id for the first rule
 * that fails, or null when the text is accepted. The new password is compared with
 * model.oldPassword and the repeat with model.newPassword, so these checks rely on the earlier
 * fields already being stored in the model.
 */
package pl.garrofen.feature.changepassword.ui.validator

import kotlin.reflect.KMutableProperty1

import pl.garrofen.R
import pl.garrofen.feature.changepassword.ui.model.ChangePasswordModel
import pl.garrofen.utils.validator.InputValidator

class ChangePasswordInputValidator(override val model: ChangePasswordModel) :
    InputValidator<ChangePasswordInputs, ChangePasswordModel>() {

    companion object {
        /**
         * Requires a lowercase letter, a digit, an uppercase letter, a character from the
         * bracketed set, and at least eight characters in total.
         */
        const val PASSWORD_PATTERN = "((?=.*[a-z])(?=.*\\d)(?=.*[A-Z])(?=.*[-§!@#\$%^&*()_+[]={};':”|,./<>?`~]]).{8,})"
    }

    override fun getEnumValues() = ChangePasswordInputs.values()

    override fun getModelProperty(input: ChangePasswordInputs): KMutableProperty1<ChangePasswordModel, String?> =
        input.modelProperty

    override fun validateField(input: ChangePasswordInputs, text: String): Int? {
        when (input) {
            ChangePasswordInputs.OLD_PASSWORD -> {
                return if (text.isBlank()) R.string.passworderrorspasswordNotEmpty else null
            }

            ChangePasswordInputs.NEW_PASSWORD -> {
                // Rules run in order: blank, then equal to the old password, then the pattern, so
                // reusing the old password reports only the equality error.
                return when {
                    text.isBlank() -> R.string.passworderrorspasswordNotEmpty
                    text == model.oldPassword -> R.string.passworderrorspasswordCantBeEqual
                    !Regex(PASSWORD_PATTERN).matches(text) -> R.string.passworderrorspasswordNotRequirements
                    else -> null
                }
            }

            ChangePasswordInputs.NEW_REPEAT_PASSWORD -> {
                return when {
                    text.isBlank() -> R.string.passworderrorsrepeatPasswordNotEmpty
                    text != model.newPassword -> R.string.passworderrorspasswordMustBeEqual
                    else -> null
                }
            }
        }
    }
}
