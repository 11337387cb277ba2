/*
 * Builds the payment call from an order: OrderID, the amount with two decimals, then the
 * transaction's own parameters.
 */
package pl.teldator.autopay.sdk.model.transaction;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APTransactionData;
import pl.teldator.autopay.sdk.model.base.BaseRequest;

public class PreTransactionRequest extends BaseRequest {

    public PreTransactionRequest(APConfig config, APTransactionData transactionData) throws UnsupportedEncodingException {
        super(config, "payment", params(transactionData));
    }

    private static Map<String, String> params(APTransactionData transactionData) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("OrderID", transactionData.getOrderId());
        // setScale(2) without a rounding mode pads 12.5 to "12.50" but throws ArithmeticException
        // for 12.345; toPlainString keeps exponent notation out.
        params.put("Amount", transactionData.getAmount().setScale(2).toPlainString());
        // Added last, so an own parameter named OrderID or Amount replaces the value set above.
        params.putAll(transactionData.getParams());
        return params;
    }
}
