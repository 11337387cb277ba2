package pl.garrofen.feature.login.ui

/**
 * Thrown when a catalog lookup finds no catering account (left) for the user.
 */
class NoCateringsForUserException : Exception("No caterings for this user")
