package pl.garrofen.utils.mapper

/**
 * Turns a backend response model [R] into the model the app uses, [U].
 */
interface NetworkMapper<R, U> {
    fun mapFromNetwork(response: R): U
}
