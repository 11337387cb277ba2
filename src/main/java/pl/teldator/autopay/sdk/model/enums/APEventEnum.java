package pl.teldator.autopay.sdk.model.enums;

/**
 * Progress events of a transaction shown in the SDK's views.
 */
public enum APEventEnum {
    /** A page of the transaction has finished loading. */
    CONTENT_LOADED
}
