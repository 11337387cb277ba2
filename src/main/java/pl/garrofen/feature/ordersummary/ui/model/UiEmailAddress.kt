package pl.garrofen.feature.ordersummary.ui.model

/**
 * The e-mail field an online payment asks for when the signed-in user's profile has none.
 */
data class UiEmailAddress(
    val emailFromInput: String?,
    val isVisible: Boolean,
    val error: EmailInputError? = null,
    override val itemId: Long,
) : UiOrderSummaryItem
