/*
 * Reads the gatewayList array of the gateway's answer into APGateway objects, keeping only those
 * whose type this SDK knows. getGatewayList hands out the list itself, not a copy.
 */
package pl.teldator.autopay.sdk.model.gateway;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pl.teldator.autopay.sdk.model.base.BaseResponse;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;

/**
 * The gateways offered to the service, without those of unknown types.
 */
public class GatewayListResponse extends BaseResponse {

    private final List<APGateway> gatewayList = new ArrayList<>();

    @Override
    public void parse(JSONObject json) throws JSONException {
        // A missing gatewayList, or an element below that is not a JSON object, ends parse with a
        // JSONException.
        JSONArray gateways = json.getJSONArray("gatewayList");
        for (int i = 0; i < gateways.length(); i++) {
            APGateway gateway = APGateway.fromJson(gateways.getJSONObject(i));
            if (gateway != null) {
                gatewayList.add(gateway);
            }
        }
    }

    public List<APGateway> getGatewayList() {
        return gatewayList;
    }
}
