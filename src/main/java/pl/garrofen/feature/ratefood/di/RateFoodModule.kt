/*
 * Hilt module in the singleton component for the dish rating repository.
 */
package pl.garrofen.feature.ratefood.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.ratefood.repository.RateFoodRepository
import pl.garrofen.feature.ratefood.repository.RateFoodRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class RateFoodModule {

    /**
     * Requests for RateFoodRepository receive RateFoodRepositoryImpl.
     */
    @Binds
    abstract fun bindRateFoodRepository(rateFoodRepositoryImpl: RateFoodRepositoryImpl): RateFoodRepository
}
