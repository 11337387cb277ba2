package pl.teldator.autopay.sdk.model.transaction;

import org.json.JSONException;
import org.json.JSONObject;

import pl.teldator.autopay.sdk.model.base.BaseResponse;

/**
 * The key card data is encrypted with: "ssh-rsa" and the Base64 key in the OpenSSH public key
 * form, the key factory algorithm and the cipher transformation to use, the key's alias, and the
 * gateway's timestamp the card data must carry.
 */
public class EncryptionKeyResponse extends BaseResponse {

    private String key;
    private String algorithm;
    private String algorithmInfo;
    private String alias;
    private String timestamp;

    @Override
    public void parse(JSONObject json) throws JSONException {
        key = json.getString("key");
        algorithm = json.getString("algorithm");
        algorithmInfo = json.getString("algorithmInfo");
        alias = json.getString("alias");
        timestamp = json.getString("timestamp");
    }

    public String getKey() {
        return key;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getAlgorithmInfo() {
        return algorithmInfo;
    }

    public String getAlias() {
        return alias;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
