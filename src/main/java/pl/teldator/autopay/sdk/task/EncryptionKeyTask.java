/*
 * Fetches the card encryption key. KeysTask first makes sure the key pins are loaded, then
 * HttpClient sends an EncryptionKeyRequest, and each outcome is posted to the main looper so the
 * caller's callback runs on the main thread. An SSL failure arrives as an ordinary onError
 * carrying SSL_ERROR.
 */
package pl.teldator.autopay.sdk.task;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;

import app.network.HttpClient;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.model.transaction.EncryptionKeyRequest;
import pl.teldator.autopay.sdk.model.transaction.EncryptionKeyResponse;
import pl.teldator.autopay.sdk.network.ResultCallback;

/**
 * Fetches the key card data is encrypted with; the callback is called on the main thread.
 */
public final class EncryptionKeyTask {

    public interface EncryptionKeyCallback {

        void onEncryptionKey(EncryptionKeyResponse responseEncryptionKey);

        void onError(APError error);
    }

    private final APConfig config;
    private final EncryptionKeyCallback callback;
    /**
     * Bound to the main looper at construction, so the task may be built on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EncryptionKeyTask(APConfig config, EncryptionKeyCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public void execute() throws UnsupportedEncodingException {
        // Built before any thread starts, so an encoding failure is thrown to the caller of
        // execute and no callback runs.
        EncryptionKeyRequest request = new EncryptionKeyRequest(config);
        new KeysTask(config, () -> new HttpClient<>(EncryptionKeyResponse.class).send(request, new ResultCallback<EncryptionKeyResponse>() {
            @Override
            public void onSuccess(EncryptionKeyResponse response) {
                handler.post(() -> callback.onEncryptionKey(response));
            }

            @Override
            public void onError(APError error) {
                handler.post(() -> callback.onError(error));
            }

            @Override
            public void onSSLError() {
                // Goes through this callback's onError, so it is posted to the main thread like
                // any other error.
                onError(new APError(APErrorEnum.SSL_ERROR, APErrorDescriptionEnum.SSL_ERROR_DESCRIPTION));
            }
        })).execute();
    }
}
