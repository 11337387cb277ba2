/*
 * Binds StripePaymentRepository to StripePaymentRepositoryImpl in the singleton component, for
 * every injection of the interface.
 */
package pl.garrofen.feature.stripepayment.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.stripepayment.network.repository.StripePaymentRepository
import pl.garrofen.feature.stripepayment.network.repository.StripePaymentRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class StripePaymentModule {

    @Binds
    abstract fun bindStripePaymentRepository(stripePaymentRepositoryImpl: StripePaymentRepositoryImpl): StripePaymentRepository
}
