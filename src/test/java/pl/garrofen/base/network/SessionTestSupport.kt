/*
 * Builds, for tests, a SessionManager over the app's own preferences store as a signed-in user
 * would leave it, along with the Moshi instance that store's serializer needs. signedInSession
 * seeds tokens into AppPreferencesImpl and hands the store to the manager together with a push
 * repository that never answers.
 */
package pl.garrofen.base.network

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Single
import pl.garrofen.base.network.di.BigDecimalAdapter
import pl.garrofen.base.network.di.LocaleAdapter
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.sharedpreferences.AppPreferencesImpl
import pl.garrofen.feature.sharedpreferences.AppPreferencesSerializer

/**
 * A session as the app builds it: the app's stored preferences and its session manager.
 */
fun signedInSession(context: Context): SessionManager {
    // Must come before FirebaseCrashlytics.getInstance below, which needs a default Firebase app.
    FirebaseApp.initializeApp(context)
    val preferences = AppPreferencesImpl(
        context,
        AppPreferencesSerializer(appMoshi())
    )
    preferences.accessToken = "old-access"
    preferences.refreshToken = "refresh-1"
    // The expiry is the current instant, so any later comparison with the clock finds the access
    // token already due.
    preferences.accessTokenExpirationTime = System.currentTimeMillis()
    return SessionManager(context, preferences, NoPushNotifications, FirebaseCrashlytics.getInstance())
}

/**
 * The Moshi that NetworkModule.providesMoshi builds.
 */
fun appMoshi(): Moshi = Moshi.Builder()
    .add(
        PolymorphicJsonAdapterFactory.of(RString::class.java, "type")
            .withSubtype(RString.PlainRString::class.java, "plain")
            .withSubtype(RString.ResRString::class.java, "res")
    )
    .add(BigDecimalAdapter())
    .add(LocaleAdapter())
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * Its Single never emits or fails, so a subscription to device registration just stays pending.
 */
private object NoPushNotifications : PushNotificationRepository {
    override fun sendDeviceSubscriptionData(baseUrl: String, data: pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest) =
        Single.never<pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse>()
}
