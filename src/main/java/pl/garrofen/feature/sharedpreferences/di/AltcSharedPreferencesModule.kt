/*
 * Tells Hilt to supply AppPreferencesImpl wherever AppPreferences is injected, scoped as a
 * singleton in the application component, so every consumer shares one instance.
 */
package pl.garrofen.feature.sharedpreferences.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AltcSharedPreferencesModule {

    @Binds
    @Singleton
    abstract fun bindAltcSharedPreferences(
        appPreferencesImpl: AppPreferencesImpl
    ): AppPreferences
}
