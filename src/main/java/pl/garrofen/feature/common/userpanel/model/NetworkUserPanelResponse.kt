package pl.garrofen.feature.common.userpanel.model

import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.feature.common.company.model.NetworkCompanies
import pl.garrofen.feature.common.company.model.NetworkImage

/**
 * The signed-in user's start data: who they are, their catering's branding and settings, and the
 * diets they have deliveries of from today on.
 */
data class NetworkUserPanelResponse(
    val userId: Long,
    val login: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val city: String?,
    val code: String,
    val companyName: String?,
    val logo: NetworkImage?,
    val backgroundColor: String?,
    val foregroundColor: String?,
    val activeDiets: List<ActiveDiet>,
    val company: NetworkCompanies
)
