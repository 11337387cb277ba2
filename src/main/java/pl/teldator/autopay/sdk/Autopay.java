package pl.teldator.autopay.sdk;

import android.app.Activity;

import app.presenter.GatewayListPresenter;
import app.presenter.TransactionStatusPresenter;
import app.support.SdkUtils;
import pl.teldator.autopay.sdk.callbacks.APGatewayListCallback;
import pl.teldator.autopay.sdk.callbacks.APGooglePayReadyCallback;
import pl.teldator.autopay.sdk.callbacks.APTransactionCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.exceptions.APConfigurationException;
import pl.teldator.autopay.sdk.views.categories.APGatewayCategoriesView;
import pl.teldator.autopay.sdk.views.googlepay.APGooglePayView;
import pl.teldator.autopay.sdk.views.transaction.APTransactionView;

/**
 * The SDK's entry: payment calls for one merchant configuration. Answers come on the main thread.
 */
public class Autopay {

    private final APConfig config;

    public Autopay(APConfig config) throws APConfigurationException {
        try {
            SdkUtils.validateConfig(config);
        } catch (RuntimeException e) {
            throw new APConfigurationException(e.getMessage(), e);
        }
        this.config = config;
    }

    /**
     * The gateways the service offers, handed to the callback and shown in the view.
     */
    public void getGatewayList(APGatewayListCallback callback, APGatewayCategoriesView view) throws APConfigurationException {
        requireCallback(callback);
        new GatewayListPresenter(config, callback, view).execute();
    }

    /**
     * The combined status of the order's transactions.
     */
    public void getTransactionStatus(APTransactionCallback callback, String orderId) throws APConfigurationException {
        requireCallback(callback);
        new TransactionStatusPresenter(config, callback, orderId).execute();
    }

    public void verifyGooglePayIsReady(Activity activity, APGooglePayReadyCallback callback) {
        APGooglePayView.checkReady(activity, callback);
    }

    /**
     * Shows a transaction's page (from the gateway's redirect) in the view until the payer is back.
     */
    public static void continueTransaction(APTransactionCallback callback, String transactionUrl, APTransactionView view)
            throws APConfigurationException {
        requireCallback(callback);
        if (transactionUrl == null || transactionUrl.isEmpty() || view == null) {
            throw new APConfigurationException("A transaction URL and a view are required", null);
        }
        view.setData(transactionUrl, callback);
    }

    private static void requireCallback(Object callback) throws APConfigurationException {
        try {
            SdkUtils.requireCallback(callback);
        } catch (RuntimeException e) {
            throw new APConfigurationException(e.getMessage(), e);
        }
    }
}
