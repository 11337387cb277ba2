package pl.garrofen.feature.ordersummary.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepository
import pl.garrofen.feature.ordersummary.repository.OrderSummaryRepositoryImpl

/**
 * The order summary's repository, injected into its provider, the saved cards' provider and the order details.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class OrderSummaryModule {
    @Binds
    abstract fun bindOrderSummaryRepository(orderSummaryRepositoryImpl: OrderSummaryRepositoryImpl): OrderSummaryRepository
}
