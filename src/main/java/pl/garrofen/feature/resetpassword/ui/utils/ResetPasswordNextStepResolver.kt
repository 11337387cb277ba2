package pl.garrofen.feature.resetpassword.ui.utils

import javax.inject.Inject
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Decides what follows a reset request from the accounts it found: no account left to pick means
 * the link is already on its way, one account gets its link sent at once, several are offered as a
 * list.
 */
class ResetPasswordNextStepResolver @Inject constructor(
    private val appPreferences: AppPreferences
) {

    fun resolve(
        userCaterings: List<UiUserCatering>,
        cateringCode: String?,
        onSendEmailWithLink: (userId: Long) -> Unit,
        onNavigateToCateringList: (userCaterings: List<UiUserCatering>) -> Unit,
        onSetupManualFlow: () -> Unit
    ) {
        when (userCaterings.size) {
            0 -> onSetupManualFlow()
            1 -> {
                val userCatering = userCaterings.first()
                // Without a catering code the account came from the catalog, so the link must be
                // requested from that catering's own API.
                if (cateringCode == null) {
                    appPreferences.dynamicEndpointUrl = userCatering.endpointUrl
                }
                onSendEmailWithLink(userCatering.userId)
            }
            else -> onNavigateToCateringList(userCaterings)
        }
    }
}
