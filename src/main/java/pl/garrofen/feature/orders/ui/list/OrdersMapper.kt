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

    /**
     * Maps each order one to one and keeps server order; an empty content list gives an empty
     * list.
     */
    override fun mapFromNetwork(response: NetworkOrdersResponse): List<UiOrders> =
        response.content.map { content ->
            val timezone = appPreferences.companyStorage.getLocalizationSettings().timezone
            val locale = appPreferences.companyStorage.getLocalizationSettings().locale
            UiOrders(
                orderId = content.orderId,
                companyOrderId = content.companyOrderId,
                orderDate = AppDateUtils.formatStringDateTimeToDate(
                    dateAsString = content.orderDateAsString,
                    locale = locale
                ),
                orderPrice = content.price,
                uiDiets = mapDiets(content),
                menuName = content.displayName.orEmpty(),
                numberOfDays = content.numberOfDays,
                paymentState = content.paymentState,
                beginDate = content.beginDateAsString?.let {
                    // A missing begin or end date becomes an empty string, never null.
                    AppDateUtils.formatStringDateWithLocale(dateAsString = it, locale = locale)
                }.orEmpty(),
                endDate = content.endDateAsString?.let {
                    AppDateUtils.formatStringDateWithLocale(dateAsString = it, locale = locale)
                }.orEmpty(),
                deliveryMethod = content.deliveryMethod ?: DeliveryMethod.DELIVERY,
                pickupPoint = PickupPointMapper.mapToUiPickupPoint(content.pickupPoint)
            )
        }

    /**
     * Each diet is stamped with its parent order's orderId, since diets are listed per order.
     */
    private fun mapDiets(content: Content): List<UiDiet> =
        content.diets.map {
            // toInt() drops any fraction before display, so 1999.9 calories shows as "1999".
            UiDiet(
                orderId = content.orderId,
                dietId = it.dietId,
                dietName = it.dietName,
                dietVariantName = it.dietVariantName,
                caloricValue = it.calories.toInt().toString(),
                caloricDisplayName = it.caloriesDisplayName.orEmpty(),
                numberOfDays = it.numberOfDays.toString(),
                price = it.price,
                mealsSelectionEnabled = it.mealsSelectionEnabled,
                mealsVariant = it.dietVariantMeals.map { meal -> mealMapper.mapFromNetwork(meal) },
                mealNames = it.mealNames.orEmpty(),
                meals = it.meals ?: emptyList(),
                menuType = it.menuType
            )
        }

}
