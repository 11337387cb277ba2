package pl.teldator.autopay.sdk.views.paymentcard;

import pl.teldator.autopay.sdk.views.base.APPaymentMethodViewCallback;

/**
 * The card form's pay click; its params hold the encrypted card (PaymentToken).
 */
public interface APPaymentCardViewCallback extends APPaymentMethodViewCallback {
}
