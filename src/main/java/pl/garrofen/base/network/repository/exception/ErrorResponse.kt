package pl.garrofen.base.network.repository.exception

/**
 * Body of a failed API response: message is meant for the user, developerMessage for logs.
 */
data class ErrorResponse(
    val message: String?,
    val developerMessage: String?
)
