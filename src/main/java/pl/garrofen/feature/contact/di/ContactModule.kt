/*
 * Tells Hilt, in the app-level SingletonComponent, to supply ContactRepositoryImpl wherever a
 * ContactRepository is injected.
 */
package pl.garrofen.feature.contact.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.contact.repository.ContactRepository
import pl.garrofen.feature.contact.repository.ContactRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ContactModule {

    @Binds
    abstract fun bindContactRepository(contactRepositoryImpl: ContactRepositoryImpl): ContactRepository
}
