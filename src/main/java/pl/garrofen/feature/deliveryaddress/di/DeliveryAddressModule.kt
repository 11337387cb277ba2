/*
 * Tells Hilt, in the app-level SingletonComponent, to supply DeliveryAddressRepositoryImpl
 * wherever a DeliveryAddressRepository is injected.
 */
package pl.garrofen.feature.deliveryaddress.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepository
import pl.garrofen.feature.common.deliveryaddress.repository.DeliveryAddressRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class DeliveryAddressModule {

    @Binds
    abstract fun bindDeliveryAddressRepository(deliveryAddressRepositoryImpl: DeliveryAddressRepositoryImpl): DeliveryAddressRepository
}
