/*
 * Reads the transactions array of a status answer, one APTransaction for each element, so the list
 * is as long as the array and in its order.
 */
package pl.teldator.autopay.sdk.model.transaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pl.teldator.autopay.sdk.model.base.BaseResponse;
import pl.teldator.autopay.sdk.model.enums.APResultEnum;
import pl.teldator.autopay.sdk.model.transaction.items.APTransaction;

public class TransactionStatusResponse extends BaseResponse {

    private final List<APTransaction> transactions = new ArrayList<>();

    @Override
    public void parse(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("transactions");
        for (int i = 0; i < array.length(); i++) {
            APResultEnum status = null;
            // A missing paymentStatus reads as an empty string; that and any unknown name fail
            // valueOf and leave the status null instead of ending the parse.
            try {
                status = APResultEnum.valueOf(array.getJSONObject(i).optString("paymentStatus"));
            } catch (IllegalArgumentException ignored) {
            }
            transactions.add(new APTransaction(status));
        }
    }

    public List<APTransaction> getTransactions() {
        return transactions;
    }
}
