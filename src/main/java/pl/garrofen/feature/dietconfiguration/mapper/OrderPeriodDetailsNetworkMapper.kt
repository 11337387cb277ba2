package pl.garrofen.feature.dietconfiguration.mapper

import javax.inject.Inject
import pl.garrofen.feature.dietconfiguration.network.model.NetworkOrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper

/**
 * Maps the order period categories of a diet variant. Test-order periods are offered only where
 * test orders are available, and categories left without periods are dropped.
 */
class OrderPeriodDetailsNetworkMapper @Inject constructor(
    private val selectDeliveryDaysDiscountsMapper: SelectDeliveryDaysDiscountsMapper
) {

    /**
     * When a repeated order opens the screen (no user click), the category holding that order's
     * period becomes the default one.
     */
    fun mapToOrderPeriodDetails(
        orderPeriodDetails: List<NetworkOrderPeriodDetails>,
        testMealsActiv: Boolean?,
        userClick: Boolean,
        retryOrderOrderPeriodId: Long?,
    ): List<OrderPeriodDetails> {
        val categories = orderPeriodDetails.map { category ->
            OrderPeriodDetails(
                orderPeriodCategoryId = category.orderPeriodCategoryId,
                name = category.name.orEmpty(),
                defaultCategory = category.defaultCategory == true,
                isSelected = false,
                orderPeriods = category.orderPeriods.orEmpty()
                    .map(selectDeliveryDaysDiscountsMapper::mapOrderPeriod)
                    .filter { testMealsActiv == true || !it.testOrder }
            )
        }.filter { it.orderPeriods.isNotEmpty() }
        val retryOrderCategoryId = retryOrderOrderPeriodId?.takeIf { !userClick }?.let { periodId ->
            categories.firstOrNull { category -> category.orderPeriods.any { it.itemId == periodId } }
                ?.orderPeriodCategoryId
        } ?: return categories
        return categories.map { it.copy(defaultCategory = it.orderPeriodCategoryId == retryOrderCategoryId) }
    }
}
