package pl.teldator.autopay.sdk.model.transaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encrypted card data with the key alias and algorithm the gateway decrypts it with.
 */
public class EncryptedObject {

    private final String alias;
    private final String algorithm;
    private final String data;

    public EncryptedObject(String alias, String algorithm, String data) {
        this.alias = alias;
        this.algorithm = algorithm;
        this.data = data;
    }

    public String toJSON() {
        try {
            return new JSONObject().put("alias", alias).put("algorithm", algorithm).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
