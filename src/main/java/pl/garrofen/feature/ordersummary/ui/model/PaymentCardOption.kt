package pl.garrofen.feature.ordersummary.ui.model

import androidx.annotation.StringRes
import pl.garrofen.R

/**
 * The ways to pay by a new card, named as the payment spinner shows them.
 */
enum class PaymentCardOption(@StringRes val paymentType: Int) {
    PAY_BY_CARD_AND_SAVE_DETAILS(R.string.orderpaymentOptionMultipleCardPaymentAddAndSave),
    ONE_TIME_PAYMENT(R.string.orderpaymentOptionOneTimePayment),
}
