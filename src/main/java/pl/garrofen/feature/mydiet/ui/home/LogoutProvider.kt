package pl.garrofen.feature.mydiet.ui.home

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents

/**
 * Ends the user's session on this device. The returned LiveData tells the caller whether the
 * session is gone, so it can leave the logged-in screens.
 */
class LogoutProvider @Inject constructor(
    private val appPreferences: AppPreferences,
    private val firebaseAnalytics: FirebaseAnalytics,
) {

    /**
     * With shouldLogout false nothing is cleared and false is returned. The tokens always go.
     * isManualLogout also drops the stored user panel and records the logout event;
     * finishAffinity also forgets the catering endpoint the device was bound to, so the next login
     * looks the catering up again.
     */
    fun logout(
        shouldLogout: Boolean,
        isManualLogout: Boolean = false,
        finishAffinity: Boolean = false,
    ): LiveData<Boolean> {
        if (shouldLogout) {
            appPreferences.accessToken = null
            appPreferences.refreshToken = null
            appPreferences.accessTokenExpirationTime = null
            if (isManualLogout) {
                appPreferences.userPanelStorage = UserPanelStorage()
                firebaseAnalytics.logEvent(FirebaseEvents.LOGOUT.value, bundleOf())
            }
            if (finishAffinity) {
                appPreferences.dynamicEndpointUrl = ""
            }
        }
        return MutableLiveData(shouldLogout)
    }
}
