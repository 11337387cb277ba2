package pl.teldator.autopay.sdk.model.enums;

/**
 * Outcome of a payment. The order matters: TransactionStatusPresenter counts statuses by ordinal.
 */
public enum APResultEnum {
    SUCCESS,
    SUCCESS_MANY,
    PENDING,
    FAILURE
}
