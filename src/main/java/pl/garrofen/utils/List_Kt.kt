/*
 * List helpers: a check for exactly one element, null in place of an empty list, and replacement
 * of every equal element, which returns a new list.
 */
package pl.garrofen.utils

fun <E> List<E>.isSingle(): Boolean {
    return count() == 1
}

fun <E> List<E>?.nullIfEmpty(): List<E>? {
    return this.takeIf { !it.isNullOrEmpty() }
}

fun <E> Iterable<E>.replace(old: E, replacement: E): List<E> =
    map {
        if (it == old) replacement else it
    }
