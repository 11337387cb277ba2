package pl.garrofen.utils.validator

import androidx.annotation.StringRes

/**
 * The result of validating one form input: the string resource of its error, or null when valid.
 */
data class FormValidation<I>(
    val input: I,
    @StringRes val errorRes: Int?
)
