/*
 * Hilt module in the singleton component that binds ChangeLoginRepository to
 * ChangeLoginRepositoryImpl. Any class asking for the interface receives the implementation that
 * calls the users/change-login endpoint.
 */
package pl.garrofen.feature.changelogintoemail.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.changelogintoemail.repository.ChangeLoginRepository
import pl.garrofen.feature.changelogintoemail.repository.ChangeLoginRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ChangeLoginModule {
    @Binds
    abstract fun bindChangeLoginRepository(changeLoginRepositoryImpl: ChangeLoginRepositoryImpl): ChangeLoginRepository
}
