package pl.garrofen.feature.ordersummary.ui.model

import pl.garrofen.base.ui.string.RString

/**
 * Making an account with a guest order: whether the customer may choose it, whether it is chosen,
 * the password typed for it and the points it earns.
 */
data class UiUserAccount(
    val createAccountLoyaltyPoints: Int,
    val createAccountCheckboxVisible: Boolean,
    val passwordInfo: RString,
    val password: String,
    val repeatPassword: String,
    val createAccountCheckboxSelected: Boolean,
    override val itemId: Long,
) : UiOrderSummaryItem
