/*
 * Supplies Android system services taken from the application context; a reified helper looks each
 * service up by class and throws at once if none exists.
 */
package pl.garrofen.base.network.di

import android.content.Context
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SystemServiceModule {

    /**
     * requireNotNull throws IllegalArgumentException naming the requested class when ContextCompat
     * returns null.
     */
    private inline fun <reified T : Any> Context.systemService(): T =
        requireNotNull(ContextCompat.getSystemService(this, T::class.java)) {
            "Provided class: ${T::class.simpleName} is not a supported system service"
        }

    /**
     * Not scoped, so each injection repeats the lookup.
     */
    @Provides
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        context.systemService<ConnectivityManager>()
}
