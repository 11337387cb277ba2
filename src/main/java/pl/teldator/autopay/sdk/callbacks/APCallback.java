package pl.teldator.autopay.sdk.callbacks;

import pl.teldator.autopay.sdk.model.APError;

/**
 * What every SDK callback gets when a call fails. Called on the main thread.
 */
public interface APCallback {

    void onError(APError error);
}
