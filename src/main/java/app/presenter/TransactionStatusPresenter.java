/*
 * Queries the status of the transactions for one order id and reduces them to a single
 * APResultEnum for the APTransactionCallback. start sends a TransactionStatusRequest through
 * HttpClient. onSuccess, run through handler, counts the transactions by payment status and maps
 * the counts to SUCCESS, SUCCESS_MANY, PENDING or FAILURE. When there is nothing to count it
 * reports EMPTY_TRANSACTION_ERROR instead.
 */
package app.presenter;

import java.io.UnsupportedEncodingException;

import app.network.HttpClient;
import app.presenter.base.BasePresenter;
import pl.teldator.autopay.sdk.callbacks.APTransactionCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.APResult;
import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.model.enums.APResultEnum;
import pl.teldator.autopay.sdk.model.transaction.TransactionStatusRequest;
import pl.teldator.autopay.sdk.model.transaction.TransactionStatusResponse;
import pl.teldator.autopay.sdk.model.transaction.items.APTransaction;

public final class TransactionStatusPresenter extends BasePresenter<TransactionStatusResponse> {

    public final String orderId;

    public TransactionStatusPresenter(APConfig config, APTransactionCallback callback, String orderId) {
        super(config, callback);
        this.orderId = orderId;
    }


    @Override
    public void start() {

        try {
            HttpClient<TransactionStatusResponse> httpClient = new HttpClient<>(TransactionStatusResponse.class);
            TransactionStatusRequest request = new TransactionStatusRequest(config, orderId);
            httpClient.send(request, this);
        } catch (UnsupportedEncodingException e) {
            onError(new APError(APErrorEnum.GENERAL_ERROR, APErrorDescriptionEnum.CANNOT_CREATE_REQUEST_ERROR_DESCRIPTION));
        }
    }

    @Override
    public void onSuccess(final TransactionStatusResponse response) {
        handler.post(() -> {
            // Stays null when the response or its transaction list is null or empty, which selects
            // the empty-transaction error below.
            APResultEnum status = null;
            if (response != null && response.getTransactions() != null && !response.getTransactions().isEmpty()) {
                int success = 0;
                int failed = 0;
                int pending = 0;

                for (APTransaction actualStatus : response.getTransactions()) {

                    // A null status counts as failed; later transactions are still counted.
                    if (actualStatus.getPaymentStatus() == null) {
                        failed++;
                        continue;
                    }

                    // counted by the ordinal of the payment status
                    switch (actualStatus.getPaymentStatus().ordinal()) {
                        case 0:
                            success++;
                            break;
                        case 2:
                            pending++;
                            break;
                        case 3:
                            failed++;
                            break;
                        default:
                            break;
                    }
                }

                // Success outranks everything: one success gives SUCCESS even with failures beside
                // it, and two or more give SUCCESS_MANY. PENDING needs at least one pending and
                // nothing counted as success or failed. Example: ordinals [2, 2] give PENDING; [2,
                // null] count one failed and give FAILURE; a single ordinal-1 status leaves all
                // counts at zero and also gives FAILURE.
                if (success == 1) {
                    status = APResultEnum.SUCCESS;
                } else if (success > 1) {
                    status = APResultEnum.SUCCESS_MANY;
                } else if (pending > 0 && success == 0 && failed == 0) {
                    status = APResultEnum.PENDING;
                } else {
                    status = APResultEnum.FAILURE;
                }
            }

            if (status != null) {
                ((APTransactionCallback) callback).onTransactionResult(new APResult(status));
            } else {
                onError(new APError(APErrorEnum.EMPTY_TRANSACTION_ERROR, APErrorDescriptionEnum.EMPTY_TRANSACTION_ERROR_DESCRIPTION));
            }
        });
    }

}
