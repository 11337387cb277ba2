/*
 * Collects card data through setters and turns it into JSON text for encryption. The timestamp is
 * fixed at construction; every other field can be set in any order before toJSON.
 */
package pl.teldator.autopay.sdk.model.transaction.items;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card data before encryption, stamped with the encryption key's timestamp.
 */
public class APCard {

    private final String timestamp;
    private String cardholderFirstName;
    private String cardholderLastName;
    private String cardNumber;
    private String expiryMonth;
    private String expiryYear;
    private String cvv;

    public APCard(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setCardholderFirstName(String cardholderFirstName) {
        this.cardholderFirstName = cardholderFirstName;
    }

    public void setCardholderLastName(String cardholderLastName) {
        this.cardholderLastName = cardholderLastName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String toJSON() {
        try {
            // putOpt leaves out a cardholder name that is null; with org.json, put with a null
            // value also leaves the key out, so an unset number, month, year or cvv is missing as
            // well.
            return new JSONObject()
                    .put("timestamp", timestamp)
                    .putOpt("cardholderFirstName", cardholderFirstName)
                    .putOpt("cardholderLastName", cardholderLastName)
                    .put("cardNumber", cardNumber)
                    .put("expiryMonth", expiryMonth)
                    .put("expiryYear", expiryYear)
                    .put("cvv", cvv)
                    .toString();
        } catch (JSONException e) {
            // With fixed, non-null keys and string values, put does not fail here; the catch only
            // turns the checked JSONException into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
