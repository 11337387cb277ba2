/*
 * Binds LoyaltyProgramRepository to LoyaltyProgramRepositoryImpl in the SingletonComponent, so any
 * class that injects the interface, such as LoyaltyActivitiesSourceFactory, receives the
 * implementation.
 */
package pl.garrofen.feature.loyaltyprogram.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.loyaltyprogram.repository.LoyaltyProgramRepository
import pl.garrofen.feature.loyaltyprogram.repository.LoyaltyProgramRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class LoyaltyProgramModule {

    @Binds
    abstract fun bindLoyaltyProgramRepository(loyaltyProgramRepositoryImpl: LoyaltyProgramRepositoryImpl): LoyaltyProgramRepository
}
