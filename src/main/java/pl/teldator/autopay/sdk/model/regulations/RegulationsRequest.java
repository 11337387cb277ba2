/*
 * Builds the regulationsGet call for one gateway's regulations in one language.
 */
package pl.teldator.autopay.sdk.model.regulations;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.base.BaseRequest;

public class RegulationsRequest extends BaseRequest {

    public RegulationsRequest(APConfig config, long gatewayId, String language) throws UnsupportedEncodingException {
        super(config, "regulationsGet", params(gatewayId, language));
    }

    private static Map<String, String> params(long gatewayId, String language) {
        // LinkedHashMap keeps GatewayID before Language in the order handed to BaseRequest; the id
        // is sent as decimal text, so 106 becomes "106".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("GatewayID", Long.toString(gatewayId));
        params.put("Language", language);
        return params;
    }
}
