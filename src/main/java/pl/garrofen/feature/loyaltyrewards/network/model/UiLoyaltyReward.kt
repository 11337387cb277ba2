package pl.garrofen.feature.loyaltyrewards.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A reward as the list and the details screen show it. description is the reward's HTML already
 * turned into styled text; userPoints is the user's balance when the reward was mapped.
 */
@Parcelize
data class UiLoyaltyReward(
    val id: String,
    val name: String,
    val description: CharSequence,
    val imageUrl: String?,
    val userPoints: Int,
    val pointsForReward: Int,
) : Parcelable
