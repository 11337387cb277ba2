package pl.garrofen.feature.resetpassword.ui.model

/**
 * How the reset link reaches the user.
 */
enum class ResetPasswordMode { EMAIL, PHONE }
