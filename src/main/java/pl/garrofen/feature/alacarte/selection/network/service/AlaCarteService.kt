/*
 * Declares the Retrofit endpoints for à la carte ordering: categories, diets, additions, delivery
 * days, per-area prices and meals. Every method takes its full request URL from the caller through
 * @Url, so Retrofit's base URL is not used. Every method also sends the fixed header Secure: true.
 * Each method suspends and returns the parsed network model; as with any Retrofit suspend function
 * returning a body type, a non-2xx response or a parsing failure is thrown rather than returned.
 */
package pl.garrofen.feature.alacarte.selection.network.service

import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteAdditions
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDeliveryAreaPrices
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteMeals
import pl.garrofen.feature.alacarte.selection.network.model.NetworkProductCategories
import pl.garrofen.feature.chooseadiet.network.model.NetworkDeliveryList
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface AlaCarteService {
	/**
	 * Kotlin callers that leave out type, page and size send ALA_CARTE, page 0 and size 999, so a
	 * single request asks for the first page of up to 999 categories.
	 */
	@GET
	@Headers("Secure: true")
	suspend fun getAlaCarteCategories(
		@Url url: String,
		@Query(value = "companyId") companyId: Long,
		@Query(value = "categoryType") type: String = "ALA_CARTE",
		@Query(value = "page") page: Int = 0,
		@Query(value = "size") size: Int = 999,
	): NetworkProductCategories

	@GET
	@Headers("Secure: true")
	suspend fun getDiets(
		@Url url: String,
	): NetworkDiet

	/**
	 * orderDay is sent as the caller's string, unchanged, so its date format is chosen by the
	 * caller.
	 */
	@GET
	@Headers("Secure: true")
	suspend fun getAlaCarteAdditions(
		@Url url: String,
		@Query(value = "companyId") companyId: Long,
		@Query(value = "categoryId") categoryId: Long,
		@Query(value = "orderDay") orderDay: String,
	): NetworkAlaCarteAdditions

	/**
	 * The value is sent under the regionId key; when it is null, Retrofit leaves the parameter out
	 * of the URL.
	 */
	@GET
	@Headers("Secure: true")
	suspend fun getAlaCarteDeliveryDays(
		@Url url: String,
		@Query(value = "regionId") dietVariantId: Long?,
	): NetworkDeliveryList

	/**
	 * Retrofit repeats the key for each list element, so ids [3, 7] become
	 * dishScheduleIds=3&dishScheduleIds=7.
	 */
	@GET
	@Headers("Secure: true")
	suspend fun getAlaCarteAreaPrices(
		@Url url: String,
		@Query(value = "deliveryAreaId") deliveryAreaId: Long,
		@Query(value = "dishScheduleIds") dishScheduleIds: List<Long>,
	): NetworkAlaCarteDeliveryAreaPrices

	/**
	 * Every dietary flag is a nullable Boolean, and Retrofit drops null query values. With vegan =
	 * true and all other flags null, only vegan=true is sent alongside companyId, deliveryAreaId,
	 * menuDate and categoryId.
	 */
	@GET
	@Headers("Secure: true")
	suspend fun getAlaCarteMeals(
		@Url url: String,
		@Query(value = "companyId") companyId: Long,
		@Query(value = "deliveryAreaId") deliveryAreaId: Long,
		@Query(value = "menuDate") menuDate: String,
		@Query(value = "categoryId") categoryId: Long,
		@Query(value = "eatCold") eatCold: Boolean?,
		@Query(value = "eatHot") eatHot: Boolean?,
		@Query(value = "glutenFree") glutenFree: Boolean?,
		@Query(value = "dairyFree") dairyFree: Boolean?,
		@Query(value = "vegetarian") vegetarian: Boolean?,
		@Query(value = "vegan") vegan: Boolean?,
		@Query(value = "fish") fish: Boolean?,
		@Query(value = "meat") meat: Boolean?,
		@Query(value = "sweet") sweet: Boolean?,
		@Query(value = "spicy") spicy: Boolean?,
		@Query(value = "chefsSpecial") chefSpecial: Boolean?,
		@Query(value = "highProtein") highProtein: Boolean?,
		@Query(value = "easilyDigestible") easilyDigestible: Boolean?,
		@Query(value = "forKids") forKids: Boolean?,
		@Query(value = "noSalt") noSalt: Boolean?,
		@Query(value = "lowGi") lowGi: Boolean?,
		@Query(value = "keto") keto: Boolean?,
		@Query(value = "bestseller") bestseller: Boolean?,
		@Query(value = "lactoseFree") lactoseFree: Boolean?,
	): NetworkAlaCarteMeals
}
