/*
 * Holds one portion size of a scheduled dish as parsed from JSON; caloriesKcal is read from the
 * calories_kcal key under both Gson and Moshi, and the nutrition values are nullable strings.
 */
package pl.garrofen.feature.alacarte.selection.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class NetworkAlaCarteDishPortionSize(
	val dishScheduleId: Long,
	val portionSizeId: Long,
	val name: String,
	val code: String,
	val price: Double,
	val pickupPrice: Double,
	@SerializedName("calories_kcal")
	@Json(name = "calories_kcal")
	val caloriesKcal: String?,
	val protein: String?,
	val fat: String?,
	val carbohydrates: String?,
	val fiber: String?,
	val weight: String?,
	val weightOunces: String?,
)
