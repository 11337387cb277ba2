/*
 * Hilt module in the singleton component that binds UserPanelPublicRepository and
 * UserPanelRepository to their Impl classes, so injecting either interface supplies that
 * implementation; any scoping comes from the Impl classes themselves.
 */
package pl.garrofen.feature.common.userpanel.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.common.userpanel.repository.UserPanelPublicRepository
import pl.garrofen.feature.common.userpanel.repository.UserPanelPublicRepositoryImpl
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class UserPanelModule {
    @Binds
    abstract fun bindUserPanelPublicRepository(
        userPanelPublicRepositoryImpl: UserPanelPublicRepositoryImpl
    ): UserPanelPublicRepository

    @Binds
    abstract fun bindUserPanelRepository(
        userPanelRepositoryImpl: UserPanelRepositoryImpl
    ): UserPanelRepository
}
