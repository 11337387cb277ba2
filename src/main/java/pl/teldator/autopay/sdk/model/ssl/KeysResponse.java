/*
 * Parses the keys answer into a list of pin strings; the private constructor leaves
 * parseKeyResponse as the only way to build one.
 */
package pl.teldator.autopay.sdk.model.ssl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The gateway's key pins: Base64 SHA-256 hashes of the public keys its certificates may carry.
 */
public class KeysResponse {

    private final List<String> pins;

    private KeysResponse(List<String> pins) {
        this.pins = pins;
    }

    public static KeysResponse parseKeyResponse(String json) throws JSONException {
        // A null body is reported as a JSONException, the same failure as a body without a pins
        // array.
        if (json == null) {
            throw new JSONException("No keys");
        }
        JSONArray array = new JSONObject(json).getJSONArray("pins");
        List<String> pins = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            pins.add(array.getString(i));
        }
        return new KeysResponse(pins);
    }

    public List<String> getPins() {
        return pins;
    }
}
