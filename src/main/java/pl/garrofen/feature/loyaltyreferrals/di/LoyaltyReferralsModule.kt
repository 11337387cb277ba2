/*
 * Hilt binding in the singleton component: wherever LoyaltyReferralsRepository is injected, Hilt
 * supplies LoyaltyReferralsRepositoryImpl, and the abstract @Binds method needs no body because
 * Dagger generates the wiring.
 */
package pl.garrofen.feature.loyaltyreferrals.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.loyaltyreferrals.repository.LoyaltyReferralsRepository
import pl.garrofen.feature.loyaltyreferrals.repository.LoyaltyReferralsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class LoyaltyReferralsModule {

    @Binds
    abstract fun bindLoyaltyReferralsRepository(loyaltyReferralsRepositoryImpl: LoyaltyReferralsRepositoryImpl): LoyaltyReferralsRepository
}
