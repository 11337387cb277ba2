/*
 * Builds the transactionStatus call, whose only parameter is the OrderID of the order asked about.
 */
package pl.teldator.autopay.sdk.model.transaction;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.base.BaseRequest;

public class TransactionStatusRequest extends BaseRequest {

    public TransactionStatusRequest(APConfig config, String orderId) throws UnsupportedEncodingException {
        super(config, "transactionStatus", Collections.singletonMap("OrderID", orderId));
    }
}
