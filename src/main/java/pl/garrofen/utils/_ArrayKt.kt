/*
 * Swaps the first and last elements in place; arrays shorter than two stay unchanged.
 */
package pl.garrofen.utils

fun <T> Array<T>.swapFirstAndLastElement(): Array<T> {
    if (size > 1) {
        val tmp = this[0]
        this[0] = this[size - 1]
        this[size - 1] = tmp
    }
    return this
}
