/*
 * An immutable pair of an error kind and a message. It is built from a text, from a description
 * enum, or with no message.
 */
package pl.teldator.autopay.sdk.model;

import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;

/**
 * An error delivered to a callback: its kind and a message (may be null).
 */
public class APError {

    private final APErrorEnum error;
    private final String message;

    public APError(APErrorEnum error, String message) {
        this.error = error;
        this.message = message;
    }

    public APError(APErrorEnum error, APErrorDescriptionEnum description) {
        this(error, description.getDescription());
    }

    public APError(APErrorEnum error) {
        // The cast selects the String constructor; a bare null would match both overloads.
        this(error, (String) null);
    }

    public APErrorEnum getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // A missing message prints as "null" after the kind and ": ".
        return error + ": " + message;
    }
}
