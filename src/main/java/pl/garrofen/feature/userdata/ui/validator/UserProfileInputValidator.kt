/*
 * Validates the user profile form: for each UserProfileInputs field, validateField turns the
 * entered text into a string resource id for an error message, or null when the text is accepted.
 * Every field accepts blank text, then applies the length limits from the companion object and,
 * for email and NIP, a format check. The NIP rule depends on countryCode: "pl" uses the
 * NipValidator checksum, and any other value only caps the length. Validation of the model starts
 * in the constructor, through validateModel.
 */
package pl.garrofen.feature.userdata.ui.validator

import android.util.Patterns
import pl.garrofen.R
import pl.garrofen.utils.validator.InputValidator
import kotlin.reflect.KMutableProperty1

/**
 * countryCode is compared exactly with "pl", so any other casing takes the worldwide branch; as a
 * constructor property it is already set when the init block runs.
 */
internal class UserProfileInputValidator(override val model: UserProfileModel, private val countryCode: String) : InputValidator<UserProfileInputs, UserProfileModel>() {
    init {
        validateModel()
    }

    /**
     * Within each branch the checks run in this order: blank, minimum length, maximum length, then
     * format, so the first rule that fails decides the message.
     */
    override fun validateField(input: UserProfileInputs, text: String): Int? {
        // This when has no else, so a new UserProfileInputs constant will not compile until it
        // gets a branch here.
        return when(input) {
            UserProfileInputs.INVOICE_COMPANY_NAME -> {
                if (text.isBlank()) {
                    null
                } else if (text.length > INVOICE_COMPANY_NAME_MAX_LENGTH) {
                    R.string.globalerrorsmaximumInputLength
                } else null
            }
            UserProfileInputs.INVOICE_ADDRESS -> {
                when {
                    text.isBlank() -> {
                        null
                    }
                    // Example: "ab" is not blank and is shorter than 3, so it gets the
                    // minimum-length error.
                    text.length < INVOICE_ADDRESS_MIN_LENGTH -> {
                        R.string.globalerrorsminimumInputLength
                    }
                    text.length > INVOICE_ADDRESS_MAX_LENGTH -> {
                        R.string.globalerrorsmaximumInputLength
                    }
                    else -> null
                }
            }
            UserProfileInputs.INVOICE_CITY -> {
                when {
                    text.isBlank() -> {
                        null
                    }
                    text.length < INVOICE_CITY_MIN_LENGTH -> {
                        R.string.globalerrorsminimumInputLength
                    }
                    text.length > INVOICE_CITY_MAX_LENGTH -> {
                        R.string.globalerrorsmaximumInputLength
                    }
                    else -> null
                }
            }
            UserProfileInputs.INVOICE_NIP -> {
                when {
                    text.isBlank() -> {
                        null
                    }
                    // For "pl" the text must be 10 characters, or 13 that leave 10 once hyphens
                    // are removed, and its weighted checksum must match the last digit.
                    !isNipValid(text) -> {
                        R.string.globalerrorsincorrectNip
                    }
                    else -> null
                }
            }
            UserProfileInputs.INVOICE_POSTCODE -> {
                when {
                    text.isBlank() -> {
                        null
                    }
                    text.length > POST_CODE_MAX_LENGTH -> {
                        R.string.globalerrorsmaximumInputLength
                    }
                    else -> null
                }
            }
            UserProfileInputs.EMAIL -> {
                when {
                    text.isBlank() -> {
                        null
                    }
                    text.length < EMAIL_MIN_LENGTH -> {
                        R.string.globalerrorsminimumInputLength
                    }
                    text.length > EMAIL_MAX_LENGTH -> {
                        R.string.globalerrorsmaximumInputLength
                    }
                    // Length is checked before the pattern, so a 3-character address reports a
                    // length error rather than an incorrect-email one.
                    !Patterns.EMAIL_ADDRESS.matcher(text).matches() -> {
                        R.string.globalerrorsincorrectEmail
                    }
                    else -> null
                }
            }
            UserProfileInputs.PHONE -> {
                when {
                    text.isBlank() -> {
                        null
                    }
                    // Phone is checked by length only (6 to 15 characters), with no check on which
                    // characters are used.
                    text.length < PHONE_MIN_LENGTH -> {
                        R.string.globalerrorsminimumInputLength
                    }
                    text.length > PHONE_MAX_LENGTH -> {
                        R.string.globalerrorsmaximumInputLength
                    }
                    else -> null
                }
            }
        }
    }

    override fun getModelProperty(input: UserProfileInputs): KMutableProperty1<UserProfileModel, String?> {
        return input.modelProperty
    }

    override fun getEnumValues(): Array<UserProfileInputs> {
        return UserProfileInputs.values()
    }

    private fun isNipValid(nip: String): Boolean {
        return if (countryCode == "pl") {
            NipValidator.isNipValid(nip)
        } else {
            // Outside "pl" any text up to 50 characters is accepted: length 50 passes and 51
            // fails.
            nip.length <= MAX_WORLDWIDE_NIP_LENGTH
        }
    }

    companion object {
        const val EMAIL_MAX_LENGTH = 50
        const val EMAIL_MIN_LENGTH = 4

        const val INVOICE_COMPANY_NAME_MAX_LENGTH = 200

        const val INVOICE_ADDRESS_MIN_LENGTH = 3
        const val INVOICE_ADDRESS_MAX_LENGTH = 100

        const val INVOICE_CITY_MIN_LENGTH = 3
        const val INVOICE_CITY_MAX_LENGTH = 35

        const val PHONE_MIN_LENGTH = 6
        const val PHONE_MAX_LENGTH = 15

        const val POST_CODE_MAX_LENGTH = 10

        const val MAX_WORLDWIDE_NIP_LENGTH = 50
        const val MAX_PL_NIP_LENGTH = 10
    }
}
