package pl.teldator.autopay.sdk.model.transaction.items;

import pl.teldator.autopay.sdk.model.enums.APResultEnum;

/**
 * One payment attempt of an order, as the gateway knows it.
 */
public class APTransaction {

    private final APResultEnum paymentStatus;

    public APTransaction(APResultEnum paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Null when the gateway gave no status, or one this SDK does not know.
     */
    public APResultEnum getPaymentStatus() {
        return paymentStatus;
    }
}
