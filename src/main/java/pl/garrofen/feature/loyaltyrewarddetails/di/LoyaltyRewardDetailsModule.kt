/*
 * Hilt binding in the singleton component: injecting LoyaltyRewardDetailsRepository yields
 * LoyaltyRewardDetailsRepositoryImpl, which OrderRewardProvider receives, and the abstract @Binds
 * method needs no body because Dagger generates the wiring.
 */
package pl.garrofen.feature.loyaltyrewarddetails.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.loyaltyrewarddetails.repository.LoyaltyRewardDetailsRepository
import pl.garrofen.feature.loyaltyrewarddetails.repository.LoyaltyRewardDetailsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class LoyaltyRewardDetailsModule {

    @Binds
    abstract fun bindLoyaltyRewardDetailsRepository(
        loyaltyRewardDetailsRepositoryImpl: LoyaltyRewardDetailsRepositoryImpl
    ): LoyaltyRewardDetailsRepository
}
