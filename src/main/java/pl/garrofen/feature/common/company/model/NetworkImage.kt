/*
 * Describes one image in landscape, original and square forms; the Moshi-generated adapter rejects
 * JSON lacking any field, since none is nullable.
 */
package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkImage(
    val landscapeImage: String,
    val landscapeSizes: List<String>,
    val originalImage: String,
    val squareImage: String,
    val squareSizes: List<String>,
)
