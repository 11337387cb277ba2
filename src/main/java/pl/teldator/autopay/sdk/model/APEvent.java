/*
 * An immutable wrapper of one APEventEnum value. APTransactionCallback.onEvent receives these as a
 * transaction makes progress.
 */
package pl.teldator.autopay.sdk.model;

import pl.teldator.autopay.sdk.model.enums.APEventEnum;

/**
 * A progress event of a transaction.
 */
public class APEvent {

    private final APEventEnum event;

    public APEvent(APEventEnum event) {
        this.event = event;
    }

    public APEventEnum getEvent() {
        return event;
    }
}
