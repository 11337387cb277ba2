package pl.garrofen.feature.mydiet.ui.home.model

import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.data.CompanyStorage

/**
 * The signed-in user's start data as the app keeps it: the user, the catering's code, logo and
 * colours, the diets with deliveries from today on, and the company settings.
 */
data class UiUserPanel(
    val userId: Long,
    val login: String,
    val firstName: String,
    val lastName: String,
    val city: String?,
    val code: String,
    val logo: String,
    val backgroundColor: String?,
    val foregroundColor: String?,
    val activeDiets: List<ActiveDiet>,
    val company: CompanyStorage,
)

/**
 * The same panel without the company's agreements. Each mapping gives the agreements new ids, so
 * two panels are compared without them.
 */
fun UiUserPanel.withoutAgreements(): UiUserPanel = copy(company = company.copy(agreements = emptyList()))
