/*
 * Hilt binding in the singleton component: injecting LoyaltyRewardsRepository yields
 * LoyaltyRewardsRepositoryImpl, which LoyaltyRewardsSourceFactory hands to each data source it
 * creates.
 */
package pl.garrofen.feature.loyaltyrewards.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.loyaltyrewards.repository.LoyaltyRewardsRepository
import pl.garrofen.feature.loyaltyrewards.repository.LoyaltyRewardsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class LoyaltyRewardsModule {

    @Binds
    abstract fun bindLoyaltyRewardsRepository(loyaltyRewardsRepositoryImpl: LoyaltyRewardsRepositoryImpl): LoyaltyRewardsRepository
}
