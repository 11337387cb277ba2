package pl.teldator.autopay.sdk.network;

import pl.teldator.autopay.sdk.model.APError;

/**
 * Outcome of one request sent by HttpClient, called on its background thread.
 */
public interface ResultCallback<T> {

    void onSuccess(T response);

    void onError(APError error);

    /**
     * The gateway's certificate did not match a pin, or no pins are loaded.
     */
    void onSSLError();
}
