package pl.teldator.autopay.sdk.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gateway answer, read from its JSON body. Subclasses have a no-argument constructor.
 */
public abstract class BaseResponse {

    public abstract void parse(JSONObject json) throws JSONException;
}
