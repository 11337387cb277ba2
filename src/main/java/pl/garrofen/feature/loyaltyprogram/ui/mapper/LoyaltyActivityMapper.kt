/*
 * Turns a network loyalty activity into its UI form, copying type, details, points and
 * confirmation unchanged and reformatting the date string through AppDateUtils in the company's
 * configured locale.
 */
package pl.garrofen.feature.loyaltyprogram.ui.mapper

import java.util.UUID

import javax.inject.Inject

import pl.garrofen.base.ui.data.CompanyLocalizationsStorage
import pl.garrofen.feature.loyaltyprogram.network.model.NetworkLoyaltyActivity
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyActivity
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.mapper.NetworkMapper

class LoyaltyActivityMapper @Inject constructor(
    appPreferences: AppPreferences,
) : NetworkMapper<NetworkLoyaltyActivity, UiLoyaltyActivity> {

    /**
     * Read once when the mapper is built, so every later mapping uses this same storage object's
     * locale.
     */
    private val localizationSettings: CompanyLocalizationsStorage =
        appPreferences.companyStorage.localizationSettings

    override fun mapFromNetwork(response: NetworkLoyaltyActivity): UiLoyaltyActivity {
        return UiLoyaltyActivity(
            UUID.randomUUID().toString(),
            response.activityType,
            response.activityDetails,
            formatDateTimeFromString(response.activityDateAsString),
            response.points,
            response.confirmed
        )
    }

    private fun formatDateTimeFromString(dateTime: String): String {
        return AppDateUtils.formatStringDateTimeWithLocale(dateTime, localizationSettings.locale)
    }
}
