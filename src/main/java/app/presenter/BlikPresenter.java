/*
 * Runs a BLIK payment. start sends a PreTransactionRequest built from the config and transaction
 * data and asks HttpClient for a BlikTransactionResponse, with this presenter as the callback. The
 * answer arrives on the HTTP thread. onSuccess and onError both post their work through handler,
 * reset the BLIK view if it is still alive, and then report a transaction result or an error to
 * the APTransactionCallback.
 */
package app.presenter;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import app.network.HttpClient;
import app.presenter.base.BasePresenter;
import pl.teldator.autopay.sdk.callbacks.APTransactionCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.APResult;
import pl.teldator.autopay.sdk.model.APTransactionData;
import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.model.enums.APResultEnum;
import pl.teldator.autopay.sdk.model.transaction.BlikTransactionResponse;
import pl.teldator.autopay.sdk.model.transaction.PreTransactionRequest;
import pl.teldator.autopay.sdk.model.transaction.enums.APConfirmationEnum;
import pl.teldator.autopay.sdk.views.blik.APBlikView;

public final class BlikPresenter extends BasePresenter<BlikTransactionResponse> {

    public final APTransactionData transactionData;
    /**
     * Held weakly so the presenter does not keep a discarded view alive; it stays null with the
     * three-argument constructor, which the null checks allow for.
     */
    public WeakReference<APBlikView> blikView;

    public BlikPresenter(APConfig config, APTransactionCallback callback, APTransactionData transactionData) {
        super(config, callback);
        this.transactionData = transactionData;
    }

    public BlikPresenter(APConfig config, APTransactionCallback callback, APTransactionData transactionData, APBlikView blikView) {
        super(config, callback);
        this.transactionData = transactionData;
        this.blikView = new WeakReference<>(blikView);
    }

    @Override
    public void start() {

        try {
            HttpClient<BlikTransactionResponse> httpClient = new HttpClient<>(BlikTransactionResponse.class);
            PreTransactionRequest request = new PreTransactionRequest(config, transactionData);
            httpClient.send(request, this);
        } catch (UnsupportedEncodingException e) {
            // Building the request can fail on an unsupported encoding; that is reported through
            // onError before any network call is made.
            onError(new APError(APErrorEnum.GENERAL_ERROR, APErrorDescriptionEnum.CANNOT_CREATE_REQUEST_ERROR_DESCRIPTION));
        }
    }

    @Override
    public void onSuccess(final BlikTransactionResponse response) {

        handler.post(() -> {
            if (blikView != null && blikView.get() != null) {
                blikView.get().resetView();
            }

            // Only a CONFIRMED response is a result, and one without a payment status is reported
            // as PENDING. Any other confirmation becomes NOT_CONFIRMED_ERROR carrying the server's
            // reason.
            if (response.getConfirmation() == APConfirmationEnum.CONFIRMED) {
                APResult apResult = new APResult(response.getPaymentStatus() != null ? response.getPaymentStatus() : APResultEnum.PENDING);
                ((APTransactionCallback) callback).onTransactionResult(apResult);
            } else {
                // onError posts again, so the error reaches the callback in a later handler turn
                // and resetView is called a second time.
                onError(new APError(APErrorEnum.NOT_CONFIRMED_ERROR, response.getReason()));
            }
        });
    }

    @Override
    public void onError(final APError error) {
        handler.post(() -> {

            if (blikView != null && blikView.get() != null) {
                blikView.get().resetView();
            }
            callback.onError(error);
        });
    }
}
