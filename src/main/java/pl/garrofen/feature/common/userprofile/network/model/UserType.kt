/*
 * Two user kinds, left to Moshi's built-in enum adapter instead of a generated one.
 */
package pl.garrofen.feature.common.userprofile.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserType {
  COMPANY,
  PRIVATE;
}
