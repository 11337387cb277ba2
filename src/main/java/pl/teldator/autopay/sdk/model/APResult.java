/*
 * An immutable wrapper of one APResultEnum value. It is the object that
 * APTransactionCallback.onTransactionResult receives for a finished transaction.
 */
package pl.teldator.autopay.sdk.model;

import pl.teldator.autopay.sdk.model.enums.APResultEnum;

/**
 * The outcome of a transaction.
 */
public class APResult {

    private final APResultEnum result;

    public APResult(APResultEnum result) {
        this.result = result;
    }

    public APResultEnum getResult() {
        return result;
    }
}
