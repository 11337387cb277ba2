/*
 * Holds the diet id and optional variant id for the menu preview screen.
 */
package pl.garrofen.feature.menupreview.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuPreviewFragmentArgs(
    val dietId: Long,
    val dietVariantId: Long?,
) : Parcelable
