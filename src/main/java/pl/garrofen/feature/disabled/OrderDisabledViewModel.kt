package pl.garrofen.feature.disabled

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * The company's own message about ordering being disabled, as it was stored with the company's
 * settings; null when the company sets none.
 */
@HiltViewModel
class OrderDisabledViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
) : ViewModel() {

    fun getOrdersDisabledInfo(): String? =
        appPreferences.companyStorage.companyInfo.infoOrdersDisabled?.takeIf { it.isNotBlank() }
}
