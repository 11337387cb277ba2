package pl.garrofen.feature.dietconfiguration.network.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * One exclusion group the company offers (for example "no nuts"); pricePerDay is what it adds to
 * a day of the diet, null when it is free.
 */
@Parcelize
data class NetworkCompanyExclusion(
    val exclusionGroupId: Long,
    val name: String,
    val pricePerDay: BigDecimal?,
) : Parcelable
