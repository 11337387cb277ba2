package pl.garrofen.feature.postponedeliveryfm.di

import dagger.Binds
import dagger.Module
import pl.garrofen.feature.postponedeliveryfm.repository.PostponeDeliveryRepository
import pl.garrofen.feature.postponedeliveryfm.repository.PostponeDeliveryRepositoryImpl

@Module
abstract class PostponeDeliveryModule {

    @Binds
    abstract fun bindPostponeDeliveryRepository(postponeDeliveryRepositoryImpl: PostponeDeliveryRepositoryImpl): PostponeDeliveryRepository
}
