package pl.teldator.autopay.sdk.model.transaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pre-transaction answer that may send the payer on to a page (the bank's, or 3-D Secure).
 */
public class PreTransactionResponse extends BlikTransactionResponse {

    private String redirectUrl;

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        redirectUrl = json.optString("redirectUrl", null);
    }

    public boolean isRedirectUrlExist() {
        return redirectUrl != null && !redirectUrl.isEmpty();
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
