/*
 * Hilt module in the singleton component that binds the push notification repository interface to
 * its implementation.
 */
package pl.garrofen.feature.pushnotifications.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepositoryImpl

/**
 * The device registration that SessionManager and NotificationProvider use.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class PushNotificationModule {

    /**
     * Anything that asks for PushNotificationRepository receives the
     * PushNotificationRepositoryImpl instance from the graph.
     */
    @Binds
    abstract fun bindPushNotificationRepository(
        pushNotificationRepositoryImpl: PushNotificationRepositoryImpl
    ): PushNotificationRepository
}
