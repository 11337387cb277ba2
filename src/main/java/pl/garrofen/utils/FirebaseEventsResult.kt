/*
 * Two-valued outcome marker: OK on success, ERROR on failure.
 */
package pl.garrofen.utils

enum class FirebaseEventsResult {
    OK,
    ERROR
}
