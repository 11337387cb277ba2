package pl.teldator.autopay.sdk.model.exceptions;

/**
 * Thrown at once by an SDK call whose configuration, callback or view is missing or invalid.
 */
public class APConfigurationException extends Exception {

    public APConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
