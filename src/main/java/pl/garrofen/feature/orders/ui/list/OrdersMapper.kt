/*
 * Converts a network orders response into UI order models. Each Content entry becomes one
 * UiOrders. Its dates are reformatted with the locale held in AppPreferences, and nullable text
 * becomes empty strings. A missing delivery method falls back to DELIVERY. Its diets are expanded
 * into UiDiet rows by mapDiets, which passes each diet's meals to a DietVariantMealUiMapper built
 * by this class and reused across every call.
 */
package pl.garrofen.feature.orders.ui.list

import javax.inject.Inject
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.mapper.DietVariantMealUiMapper
import pl.garrofen.feature.common.orders.network.model.list.Content
import pl.garrofen.feature.common.orders.network.model.list.NetworkOrdersResponse
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.orders.ui.list.model.UiDiet
import pl.garrofen.feature.orders.ui.list.model.UiOrders
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.mapper.NetworkMapper

class OrdersMapper @Inject constructor(
    private val appPreferences: AppPreferences
) : NetworkMapper<NetworkOrdersResponse, List<UiOrders>> {

    private val mealMapper: DietVariantMealUiMapper = DietVariantMealUiMapper()

    override fun mapFromNetwork(response: NetworkOrdersResponse): List<UiOrders> =
        response.content.map { content ->
            val locale = appPreferences.companyStorage.localizationSettings.locale
            UiOrders(
                id = content.orderId,
                companyOrderId = content.companyOrderId,
                orderDateAsString = AppDateUtils.formatStringDateTimeToDate(
                    dateTime = content.orderDateAsString,
                    locale = locale
                ),
                price = content.price,
                diets = mapDiets(content),
                displayName = content.displayName.orEmpty(),
                numberOfDays = content.numberOfDays,
                paymentState = content.paymentState,
                beginDateAsString = content.beginDateAsString?.let {
                    // Formatting only runs when the begin date is present, and orEmpty turns a
                    // missing date into an empty string instead of null.
                    AppDateUtils.formatStringDateWithLocale(date = it, locale = locale)
                }.orEmpty(),
                endDateAsString = content.endDateAsString?.let {
                    AppDateUtils.formatStringDateWithLocale(date = it, locale = locale)
                }.orEmpty(),
                deliveryMethod = content.deliveryMethod ?: DeliveryMethod.DELIVERY,
                pickupPoint = PickupPointMapper.mapToUiPickupPoint(content.pickupPoint)
            )
        }

    private fun mapDiets(content: Content): List<UiDiet> =
        content.diets.map {
            UiDiet(
                orderId = content.orderId,
                dietId = it.dietId,
                name = it.dietName,
                dietVariant = it.dietVariantName,
                calories = it.calories.toInt().toString(),
                caloriesDisplayName = it.caloriesDisplayName.orEmpty(),
                numberOfDays = it.numberOfDays.toString(),
                pricePerDay = it.price,
                mealsSelectionEnabled = it.mealsSelectionEnabled,
                dietVariantMeals = it.dietVariantMeals.map { meal -> mealMapper.mapFromNetwork(meal) },
                mealNames = it.mealNames.orEmpty(),
                meals = it.meals ?: emptyList(),
                menuType = it.menuType
            )
        }

}
