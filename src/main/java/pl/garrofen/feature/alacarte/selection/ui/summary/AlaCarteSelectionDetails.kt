package pl.garrofen.feature.alacarte.selection.ui.summary

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * What the à la carte summary shows above the chosen dishes: the offer's name, description and
 * picture, the total, the loyalty points it earns and the packaging charge (pricePerPackage for
 * every packageSize dishes of a day).
 */
@Parcelize
data class AlaCarteSelectionDetails(
    val dietName: String,
    val dietDescription: String,
    val dietImage: String,
    val totalPrice: BigDecimal,
    val loyaltyPoints: Int,
    val packageSize: Int,
    val pricePerPackage: BigDecimal,
) : Parcelable
