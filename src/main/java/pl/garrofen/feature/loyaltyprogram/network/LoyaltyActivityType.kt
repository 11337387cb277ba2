/*
 * Lists the loyalty program activity types and pairs each with the string resource used as its
 * display label. Each constant's name matches the suffix of its resource name, so adding a type
 * needs both a new constant and a new string. An enum has no other members; lookups from text
 * would go through the generated valueOf or entries.
 */
package pl.garrofen.feature.loyaltyprogram.network

import androidx.annotation.StringRes
import pl.garrofen.R

/**
 * textRes holds a string resource id, resolved to text through a Context or Resources.
 */
enum class LoyaltyActivityType(@StringRes val textRes: Int) {
    CREATE_ACCOUNT(R.string.loyaltyProgramactivityTypesCREATE_ACCOUNT),
    INSTALL_MOBILE_APP(R.string.loyaltyProgramactivityTypesINSTALL_MOBILE_APP),
    MARKETING_AGREEMENT(R.string.loyaltyProgramactivityTypesMARKETING_AGREEMENT),
    BIRTHDAY(R.string.loyaltyProgramactivityTypesBIRTHDAY),
    FILL_QUESTIONNAIRE(R.string.loyaltyProgramactivityTypesFILL_QUESTIONNAIRE),
    RATE_MEAL(R.string.loyaltyProgramactivityTypesRATE_MEAL),
    COMMENT_MEAL(R.string.loyaltyProgramactivityTypesCOMMENT_MEAL),
    NEW_ORDER( R.string.loyaltyProgramactivityTypesNEW_ORDER),
    SHARE_CONTENT( R.string.loyaltyProgramactivityTypesSHARE_CONTENT),
    REFERRER_NEW_ORDER( R.string.loyaltyProgramactivityTypesREFERRER_NEW_ORDER),
    ADD_EXTRA_POINTS( R.string.loyaltyProgramactivityTypesADD_EXTRA_POINTS),
    REFUND( R.string.loyaltyProgramactivityTypesREFUND),
    MARKETING_AGREEMENT_WITHDRAWAL( R.string.loyaltyProgramactivityTypesMARKETING_AGREEMENT_WITHDRAWAL),
    CANCEL_ORDER( R.string.loyaltyProgramactivityTypesCANCEL_ORDER),
    REFERRER_CANCEL_ORDER( R.string.loyaltyProgramactivityTypesREFERRER_CANCEL_ORDER),
    SUBTRACT_POINTS( R.string.loyaltyProgramactivityTypesSUBTRACT_POINTS),
    REWARD( R.string.loyaltyProgramactivityTypesREWARD),
    ORDER_DISCOUNT( R.string.loyaltyProgramactivityTypesORDER_DISCOUNT),
    RENEW_ORDER( R.string.loyaltyProgramactivityTypesRENEW_ORDER),
    REMOVAL_OF_MEAL( R.string.loyaltyProgramactivityTypesREMOVAL_OF_MEAL),
    TOPUP_POINTS( R.string.loyaltyProgramactivityTypesTOPUP_POINTS),
    /**
     * If a type name is converted with valueOf, any name missing from this list throws
     * IllegalArgumentException.
     */
    CANCEL_DELIVERY( R.string.loyaltyProgramactivityTypesCANCEL_DELIVERY)
}
