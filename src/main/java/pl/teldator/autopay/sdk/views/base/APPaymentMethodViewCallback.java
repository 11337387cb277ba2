package pl.teldator.autopay.sdk.views.base;

import java.util.Map;

import pl.teldator.autopay.sdk.model.gateway.items.APGateway;

/**
 * A payment method view's pay click: the chosen gateway and the form params to pay with (null when
 * they could not be made).
 */
public interface APPaymentMethodViewCallback {

    void onPayClick(APGateway gateway, Map<String, String> params);
}
