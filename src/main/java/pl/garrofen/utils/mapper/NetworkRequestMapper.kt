package pl.garrofen.utils.mapper

/**
 * Turns an app model [U] into the request model [R] the backend expects.
 */
interface NetworkRequestMapper<U, R> {
    fun mapToNetwork(request: U): R
}
