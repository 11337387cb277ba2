package pl.teldator.autopay.sdk.model.transaction.enums;

/**
 * Whether the gateway accepted a pre-transaction.
 */
public enum APConfirmationEnum {
    CONFIRMED,
    NOT_CONFIRMED
}
