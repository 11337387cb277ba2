package pl.garrofen.utils.mapper

/**
 * A [NetworkMapper] that needs one more value, [A], the response does not hold.
 */
interface NetworkMapperWithArg<R, A, U> {
    fun mapFromNetwork(response: R, arg: A): U
}
