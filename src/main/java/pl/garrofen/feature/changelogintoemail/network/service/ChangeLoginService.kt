package pl.garrofen.feature.changelogintoemail.network.service

/**
 * Endpoints of the change-login-to-e-mail screen. Nothing calls one yet.
 */
interface ChangeLoginService
