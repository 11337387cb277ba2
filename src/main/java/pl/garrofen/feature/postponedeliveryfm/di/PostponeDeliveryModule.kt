/*
 * Tells Hilt to supply PostponeDeliveryRepositoryImpl wherever PostponeDeliveryRepository is
 * injected, in the singleton component. The abstract @Binds method needs no body, because Dagger
 * generates the binding from its parameter and return types.
 */
package pl.garrofen.feature.postponedeliveryfm.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.postponedeliveryfm.repository.PostponeDeliveryRepository
import pl.garrofen.feature.postponedeliveryfm.repository.PostponeDeliveryRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class PostponeDeliveryModule {

    @Binds
    abstract fun bindPostponeDeliveryRepository(postponeDeliveryRepositoryImpl: PostponeDeliveryRepositoryImpl): PostponeDeliveryRepository
}
