/*
 * Hilt module in the singleton component for the reminders repository.
 */
package pl.garrofen.feature.reminders.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.reminders.repository.RemindersRepository
import pl.garrofen.feature.reminders.repository.RemindersRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class RemindersModule {
    /**
     * Requests for RemindersRepository receive the RemindersRepositoryImpl instance from the
     * graph.
     */
    @Binds
    abstract fun bindRemindersRepository(remindersRepositoryImpl: RemindersRepositoryImpl): RemindersRepository
}
