package pl.garrofen.feature.alacarte.selection.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A delivery day of an à la carte order: the order day's id and its date.
 */
@Parcelize
data class AlaCarteTabData(
    val id: Long,
    val date: String,
) : Parcelable
