package pl.teldator.autopay.sdk.model;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * What a transaction is started with: the order, its amount and the form params of the chosen
 * gateway (GatewayID, BlikCode, PaymentToken, CustomerEmail...).
 */
public class APTransactionData {

    private final String orderId;
    private final BigDecimal amount;
    private final Map<String, String> params;

    public APTransactionData(String orderId, BigDecimal amount, Map<String, String> params) {
        this.orderId = orderId;
        this.amount = amount;
        this.params = params;
    }

    public String getOrderId() {
        return orderId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The gateway's PaymentToken from Google Pay's payment data JSON: the Base64 of its
     * paymentMethodData.tokenizationData.token.
     */
    public static String extractPaymentTokenFromGooglePayPaymentToken(String paymentDataJson) {
        try {
            String token = new JSONObject(paymentDataJson).getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData").getString("token");
            return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not Google Pay payment data", e);
        }
    }
}
