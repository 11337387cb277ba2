/*
 * Tells Hilt to supply AlaCarteRepositoryImpl wherever an AlaCarteRepository is injected, as in
 * AlaCarteProvider. @Binds adds no scope of its own.
 */
package pl.garrofen.feature.alacarte.selection.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteRepository
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class AlaCarteModule {

    @Binds
    abstract fun bindAlaCarteRepository(alaCarteRepositoryImpl: AlaCarteRepositoryImpl): AlaCarteRepository
}
