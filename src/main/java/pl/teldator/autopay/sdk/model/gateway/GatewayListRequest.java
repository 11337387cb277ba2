/*
 * Builds the gatewayList call; its only parameter, Currencies, comes from the configuration's
 * gateway currencies parameter.
 */
package pl.teldator.autopay.sdk.model.gateway;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.base.BaseRequest;

public class GatewayListRequest extends BaseRequest {

    public GatewayListRequest(APConfig config) throws UnsupportedEncodingException {
        // The singleton map holds Currencies alone and cannot be changed after it is built.
        super(config, "gatewayList", Collections.singletonMap("Currencies", config.getGatewayCurrenciesParameter()));
    }
}
