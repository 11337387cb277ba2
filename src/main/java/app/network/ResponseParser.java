package app.network;

import org.json.JSONException;
import org.json.JSONObject;

import pl.teldator.autopay.sdk.model.base.BaseResponse;
import pl.teldator.autopay.sdk.model.exceptions.APResponseException;

/**
 * Reads gateway answers: a response's JSON into its class, and an error's {"name", "description"}.
 */
public class ResponseParser<T extends BaseResponse> {

    public T parse(final String body, final Class<T> responseClass) throws APResponseException {
        try {
            T response = responseClass.getDeclaredConstructor().newInstance();
            response.parse(new JSONObject(body));
            return response;
        } catch (JSONException | IllegalArgumentException e) {
            throw new APResponseException("PARSING_ERROR", e.getMessage(), false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An error body that is not the gateway's error JSON gives a local (not from server) exception.
     */
    public APResponseException parseError(final String body) {
        try {
            JSONObject json = new JSONObject(body);
            return new APResponseException(json.getString("name"), json.getString("description"), true);
        } catch (JSONException e) {
            return new APResponseException("PARSING_ERROR", body, false);
        }
    }
}
