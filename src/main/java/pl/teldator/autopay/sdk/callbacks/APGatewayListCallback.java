/*
 * Receives the gateway list; failures arrive through the inherited onError instead.
 */
package pl.teldator.autopay.sdk.callbacks;

import java.util.List;

import pl.teldator.autopay.sdk.model.gateway.items.APGateway;

public interface APGatewayListCallback extends APCallback {

    void onDataReceived(List<APGateway> gatewayList);
}
