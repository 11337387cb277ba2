/*
 * Exposes whether a stored access token exists.
 */
package pl.garrofen.feature.autopaytransaction.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
class AutoPayTransactionViewModel @Inject constructor(appPreferences: AppPreferences) : ViewModel() {
    /**
     * Evaluated once when the view model is created, so a token saved or cleared later is not
     * reflected here.
     */
    private val hasSession = appPreferences.accessToken != null

    fun hasSession(): Boolean {
        return hasSession
    }
}
