package pl.teldator.autopay.sdk.callbacks;

/**
 * Whether Google Pay can be used on this device, called on the main thread.
 */
public interface APGooglePayReadyCallback {

    void onResult(boolean isReady);
}
