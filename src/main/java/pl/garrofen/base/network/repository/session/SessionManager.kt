package pl.garrofen.base.network.repository.session

import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Owns the signed-in session: the repositories read the preferences through it, and hand it every
 * failed call so that an expired session signs the user out.
 */
class SessionManager(
    private val context: Context,
    val appPreferences: AppPreferences,
    private val pushNotificationRepository: PushNotificationRepository,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {

    /**
     * An UnauthorizedException means the session is gone for good: the tokens are dropped and the
     * app starts again from its launcher screen. Any other error is left to the caller.
     */
    fun resolveErrorAndForceUserOutIfSessionExpired(error: Throwable) {
        if (error !is ApiException.UnauthorizedException || appPreferences.accessToken == null) return
        firebaseCrashlytics.recordException(error)
        appPreferences.accessToken = null
        appPreferences.refreshToken = null
        appPreferences.accessTokenExpirationTime = null
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
