package app.presenter.base;

import android.os.Handler;
import android.os.Looper;

import pl.teldator.autopay.sdk.callbacks.APCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.network.ResultCallback;
import pl.teldator.autopay.sdk.task.KeysTask;

/**
 * One SDK call: start() sends its request, the answer comes back through ResultCallback on the
 * network thread, and the caller's callback is called through the main-thread handler.
 */
public abstract class BasePresenter<T> implements ResultCallback<T> {

    public final APConfig config;
    public final APCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BasePresenter(APConfig config, APCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public abstract void start();

    /**
     * Starts the call once the gateway's key pins are loaded.
     */
    public void execute() {
        new KeysTask(config, this::start).execute();
    }

    @Override
    public void onError(final APError error) {
        handler.post(() -> callback.onError(error));
    }

    @Override
    public void onSSLError() {
        onError(new APError(APErrorEnum.SSL_ERROR, APErrorDescriptionEnum.SSL_ERROR_DESCRIPTION));
    }
}
