/*
 * Reads a pre-transaction answer. confirmation must be present, while paymentStatus and reason may
 * be absent and then stay null; every field is null until parse runs.
 */
package pl.teldator.autopay.sdk.model.transaction;

import org.json.JSONException;
import org.json.JSONObject;

import pl.teldator.autopay.sdk.model.base.BaseResponse;
import pl.teldator.autopay.sdk.model.enums.APResultEnum;
import pl.teldator.autopay.sdk.model.transaction.enums.APConfirmationEnum;

/**
 * The gateway's answer to a pre-transaction: confirmed or not (with a reason), and the payment's
 * status when it already has one.
 */
public class BlikTransactionResponse extends BaseResponse {

    private APConfirmationEnum confirmation;
    private APResultEnum paymentStatus;
    private String reason;

    @Override
    public void parse(JSONObject json) throws JSONException {
        // A missing confirmation throws JSONException; a value other than CONFIRMED or
        // NOT_CONFIRMED makes valueOf throw IllegalArgumentException.
        confirmation = APConfirmationEnum.valueOf(json.getString("confirmation"));
        String status = json.optString("paymentStatus", null);
        // A present but unknown paymentStatus also throws IllegalArgumentException, unlike
        // TransactionStatusResponse, which turns it into null.
        paymentStatus = status == null ? null : APResultEnum.valueOf(status);
        reason = json.optString("reason", null);
    }

    public APConfirmationEnum getConfirmation() {
        return confirmation;
    }

    public APResultEnum getPaymentStatus() {
        return paymentStatus;
    }

    public String getReason() {
        return reason;
    }
}
