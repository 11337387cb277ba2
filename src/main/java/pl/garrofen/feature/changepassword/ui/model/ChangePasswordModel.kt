package pl.garrofen.feature.changepassword.ui.model

/**
 * The fields must stay var because ChangePasswordInputs references them as KMutableProperty1.
 */
data class ChangePasswordModel(
    var oldPassword: String? = null,
    var newPassword: String? = null,
    var newRepeatPassword: String? = null
)
