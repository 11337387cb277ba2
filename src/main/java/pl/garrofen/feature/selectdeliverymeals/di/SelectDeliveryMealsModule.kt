/*
 * Tells Hilt to supply SelectDeliveryMealsRepositoryImpl wherever a SelectDeliveryMealsRepository
 * is injected, such as in SelectDeliveryMealsProvider. The binding is installed in the
 * application-wide SingletonComponent.
 */
package pl.garrofen.feature.selectdeliverymeals.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsRepository
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class SelectDeliveryMealsModule {

    @Binds
    abstract fun bindSelectDeliveryMealsRepository(
        selectDeliveryMealsRepositoryImpl: SelectDeliveryMealsRepositoryImpl
    ): SelectDeliveryMealsRepository
}
