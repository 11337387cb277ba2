/*
 * Parcelable image model with the same five non-null fields as NetworkImage, so it can travel
 * through Android bundles.
 */
package pl.garrofen.feature.common.company.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiImage(
  val landscapeImage: String,
  val landscapeSizes: List<String>,
  val originalImage: String,
  val squareImage: String,
  val squareSizes: List<String>
): Parcelable
