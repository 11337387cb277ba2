package pl.teldator.autopay.sdk.model.enums;

/**
 * Fixed messages of errors raised by the SDK itself (server errors carry the server's own text).
 */
public enum APErrorDescriptionEnum {
    PARSING_ERROR_DESCRIPTION("The gateway's answer could not be read."),
    CANNOT_CREATE_REQUEST_ERROR_DESCRIPTION("The request could not be created."),
    SSL_ERROR_DESCRIPTION("The gateway's certificate could not be verified."),
    EMPTY_VIEW_ERROR_DESCRIPTION("The view to show the transaction in is gone."),
    EMPTY_TRANSACTION_ERROR_DESCRIPTION("The gateway knows no transaction of this order.");

    private final String description;

    APErrorDescriptionEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
