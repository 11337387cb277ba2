package pl.garrofen.feature.chooseadiet.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.chooseadiet.repository.ChooseADietRepository
import pl.garrofen.feature.chooseadiet.repository.ChooseADietRepositoryImpl
import pl.garrofen.feature.choosecaloric.repository.ChooseCaloricRepository
import pl.garrofen.feature.choosecaloric.repository.ChooseCaloricRepositoryImpl
import pl.garrofen.feature.common.orders.repository.OrdersRepository
import pl.garrofen.feature.common.orders.repository.OrdersRepositoryImpl

/**
 * Binds the repositories of choosing a diet and its variant, and the orders repository the diet list and
 * the delivery days read, to their implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ChooseADietModule {

    @Binds
    abstract fun bindChooseADietRepository(chooseADietRepositoryImpl: ChooseADietRepositoryImpl): ChooseADietRepository

    @Binds
    abstract fun bindChooseCaloricRepository(chooseCaloricRepositoryImpl: ChooseCaloricRepositoryImpl): ChooseCaloricRepository

    @Binds
    abstract fun bindOrdersRepository(ordersRepositoryImpl: OrdersRepositoryImpl): OrdersRepository
}
