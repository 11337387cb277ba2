/*
 * Tells Hilt, in the app-level SingletonComponent, to supply ConsentsRepositoryImpl wherever a
 * ConsentsRepository is injected.
 */
package pl.garrofen.feature.consents.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.consents.repository.ConsentsRepository
import pl.garrofen.feature.consents.repository.ConsentsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ConsentsModule {
    /**
     * Has no body because Hilt generates the wiring, so ConsentsRepositoryImpl must itself be
     * injectable.
     */
    @Binds
    abstract fun bindConsentsRepository(consentsRepositoryImpl: ConsentsRepositoryImpl): ConsentsRepository
}
