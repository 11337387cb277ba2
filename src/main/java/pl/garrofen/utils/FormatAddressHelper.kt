/*
 * Turns an address marked up with <br> breaks into newline-separated text; null or blank input
 * gives an empty string.
 */
package pl.garrofen.utils

object FormatAddressHelper {

    fun reformatAddress(addressAsString: String?): String {
        return addressAsString?.let {
            if (it.isBlank()) {
                ""
            } else {
                it.replace("<br>", "\n")
            }
        }.orEmpty()
    }
}
