package pl.teldator.autopay.sdk.model.enums;

/**
 * Kind of failure an SDK call reports through a callback's onError.
 */
public enum APErrorEnum {
    GENERAL_ERROR,
    CONNECTION_ERROR,
    PARSING_ERROR,
    SSL_ERROR,
    NOT_CONFIRMED_ERROR,
    EMPTY_VIEW_ERROR,
    EMPTY_TRANSACTION_ERROR
}
