/*
 * Installed in the application-wide component, this module answers every
 * StripePaymentMethodsRepository injection with StripePaymentMethodsRepositoryImpl. It is abstract
 * and creates no instance itself.
 */
package pl.garrofen.feature.stripepaymentmethods.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.stripepaymentmethods.repository.StripePaymentMethodsRepository
import pl.garrofen.feature.stripepaymentmethods.repository.StripePaymentMethodsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class StripePaymentMethodsModule {

    @Binds
    abstract fun bindStripePaymentMethodsRepository(
        stripePaymentMethodsRepositoryImpl: StripePaymentMethodsRepositoryImpl
    ): StripePaymentMethodsRepository
}
