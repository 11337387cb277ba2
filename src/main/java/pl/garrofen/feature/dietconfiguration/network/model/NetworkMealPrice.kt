/*
 * Holds one meal's identifier, optional name and nullable standard, pickup and subtraction prices,
 * with @Parcelize generating its Parcelable implementation.
 */
package pl.garrofen.feature.dietconfiguration.network.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkMealPrice(
    val mealId: Long,
    val mealName: String?,
    val price: BigDecimal?,
    val pickupPrice: BigDecimal?,
    val subtractionPrice: BigDecimal?,
    val subtractionPickupPrice: BigDecimal?,
) : Parcelable
