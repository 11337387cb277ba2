package pl.garrofen.utils.facebookevents.model

import com.google.gson.annotations.SerializedName

/**
 * One ordered diet or addition as Facebook's content list expects it: id, quantity and item_price.
 */
data class FbOrderItem(
    val id: String,
    val name: String,
    val quantity: Int,
    @SerializedName("item_price")
    val price: Double
)
