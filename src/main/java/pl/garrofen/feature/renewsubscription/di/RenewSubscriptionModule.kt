/*
 * Hilt module installed in the singleton component that makes RenewSubscriptionRepositoryImpl the
 * object handed out wherever a RenewSubscriptionRepository is injected.
 */
package pl.garrofen.feature.renewsubscription.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.renewsubscription.network.repository.RenewSubscriptionRepository
import pl.garrofen.feature.renewsubscription.network.repository.RenewSubscriptionRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class RenewSubscriptionModule {
    @Binds
    abstract fun bindRenewSubscriptionRepository(renewSubscriptionRepositoryImpl: RenewSubscriptionRepositoryImpl): RenewSubscriptionRepository
}
