/*
 * Drives a transaction. start sends a PreTransactionRequest expecting a PreTransactionResponse.
 * onSuccess either hands the redirect URL and transactionCallback to the transaction view or
 * reports the result at once. The view later reports back through transactionCallback, whose
 * methods post through handler to the APTransactionCallback. When the view supplies no result, the
 * status is fetched by order id with a TransactionStatusPresenter.
 */
package app.presenter;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import app.network.HttpClient;
import app.presenter.base.BasePresenter;
import pl.teldator.autopay.sdk.callbacks.APTransactionCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.APEvent;
import pl.teldator.autopay.sdk.model.APResult;
import pl.teldator.autopay.sdk.model.APTransactionData;
import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.model.enums.APResultEnum;
import pl.teldator.autopay.sdk.model.transaction.PreTransactionRequest;
import pl.teldator.autopay.sdk.model.transaction.PreTransactionResponse;
import pl.teldator.autopay.sdk.model.transaction.enums.APConfirmationEnum;
import pl.teldator.autopay.sdk.views.transaction.APTransactionView;

public final class TransactionPresenter extends BasePresenter<PreTransactionResponse> {

    public final APTransactionData transactionData;
    public final WeakReference<APTransactionView> view;
    /**
     * Given to the view together with the redirect URL; it forwards errors to this presenter's
     * onError, events to forwardEvent, and posts results through handler.
     */
    public final APTransactionCallback transactionCallback = new APTransactionCallback() {

        @Override
        public void onError(final APError error) {
            TransactionPresenter.this.onError(error);
        }

        @Override
        public void onEvent(final APEvent event) {
            forwardEvent(event);
        }

        @Override
        public void onTransactionResult(final APResult result) {

            handler.post(() -> {

                if (result != null) {
                    ((APTransactionCallback) callback).onTransactionResult(result);
                } else {
                    // no result from the view: ask for the status by order id, if there is one
                    TransactionPresenter presenter = TransactionPresenter.this;
                    String orderId = presenter.transactionData.getOrderId();

                    // Without an order id the status cannot be queried, so the transaction is
                    // reported as PENDING.
                    if (orderId == null || orderId.isEmpty()) {
                        ((APTransactionCallback) presenter.callback).onTransactionResult(new APResult(APResultEnum.PENDING));
                    } else {
                        // The status presenter gets the outer callback directly, so its result or
                        // error does not pass through this presenter.
                        TransactionStatusPresenter mTransactionStatusPresenter = new TransactionStatusPresenter(presenter.config, (APTransactionCallback) presenter.callback, orderId);
                        mTransactionStatusPresenter.execute();
                    }
                }
            });
        }
    };

    public TransactionPresenter(APConfig config, APTransactionCallback callback, APTransactionData transactionData, APTransactionView view) {
        super(config, callback);
        this.transactionData = transactionData;
        this.view = new WeakReference<>(view);
    }

    @Override
    public void start() {

        try {
            HttpClient<PreTransactionResponse> httpClient = new HttpClient<>(PreTransactionResponse.class);
            PreTransactionRequest request = new PreTransactionRequest(config, transactionData);
            httpClient.send(request, this);
        } catch (UnsupportedEncodingException e) {
            onError(new APError(APErrorEnum.GENERAL_ERROR, APErrorDescriptionEnum.CANNOT_CREATE_REQUEST_ERROR_DESCRIPTION));
        }
    }

    @Override
    public void onSuccess(final PreTransactionResponse response) {
        handler.post(() -> {
            // The view check comes first: with the view gone, even a confirmed response reports
            // EMPTY_VIEW_ERROR, sent straight to the callback rather than through onError.
            if (view == null || view.get() == null) {
                callback.onError(new APError(APErrorEnum.EMPTY_VIEW_ERROR, APErrorDescriptionEnum.EMPTY_VIEW_ERROR_DESCRIPTION));
            } else if (response.isRedirectUrlExist()) {
                // A redirect URL takes priority over the confirmation field; the outcome then
                // arrives later through transactionCallback.
                view.get().setData(response.getRedirectUrl(), transactionCallback);
            } else if (response.getConfirmation() == APConfirmationEnum.CONFIRMED) {
                // A confirmed response with no payment status is reported as PENDING; any other
                // confirmation becomes NOT_CONFIRMED_ERROR with the server's reason.
                APResult apResult = new APResult(response.getPaymentStatus() != null ? response.getPaymentStatus() : APResultEnum.PENDING);
                ((APTransactionCallback) callback).onTransactionResult(apResult);
            } else {
                onError(new APError(APErrorEnum.NOT_CONFIRMED_ERROR, response.getReason()));
            }
        });
    }

    public final void forwardEvent(final APEvent event) {
        // Events are posted so they reach the callback through the same handler as results do.
        this.handler.post(() -> ((APTransactionCallback) callback).onEvent(event));
    }
}
