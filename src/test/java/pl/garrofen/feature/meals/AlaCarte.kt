package pl.garrofen.feature.meals

import pl.garrofen.feature.dietconfiguration.mapper.DietVariantCaloriesMapper
import pl.garrofen.feature.dietconfiguration.mapper.OrderPeriodDetailsNetworkMapper
import pl.garrofen.feature.dietconfiguration.repository.DietConfigurationRepository
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.order.mapper.SelectDeliveryDaysDiscountsMapper

/** The diet configuration's provider as Dagger builds it. */
fun MealsBackend.dietConfigurationProvider() = DietConfigurationProvider(
    wired(DietConfigurationRepository(service(), service(), sessionManager, preferences)), preferences,
    DietVariantCaloriesMapper(), OrderPeriodDetailsNetworkMapper(SelectDeliveryDaysDiscountsMapper()),
)
