package pl.teldator.autopay.sdk.callbacks;

import pl.teldator.autopay.sdk.model.APEvent;
import pl.teldator.autopay.sdk.model.APResult;

public interface APTransactionCallback extends APCallback {

    /**
     * The transaction's outcome; null when the view could not tell it.
     */
    void onTransactionResult(APResult result);

    void onEvent(APEvent event);
}
