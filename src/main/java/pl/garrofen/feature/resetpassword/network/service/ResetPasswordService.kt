package pl.garrofen.feature.resetpassword.network.service

/**
 * Password reset endpoints. Nothing calls one yet.
 */
interface ResetPasswordService
