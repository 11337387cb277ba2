/*
 * Rewrites an image URL for a requested size.
 */
package pl.garrofen.feature.common

object ImageManager {

    fun mapSquareImageURL(
        baseURL: String?,
        size: String?,
    ): String? {
        return if (baseURL != null && size != null) {
            // Keeps the text before the last underscore plus the extension: "a_1.png" with "200"
            // gives "a200.png".
            val baseSubUrl = baseURL.substring(0, baseURL.lastIndexOf('_'))
            val format = baseURL.substring(baseURL.lastIndexOf('.'))

            "$baseSubUrl$size$format"
        } else {
            null
        }
    }
}
