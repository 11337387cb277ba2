package pl.teldator.autopay.sdk.views.categories;

import java.util.Map;

import pl.teldator.autopay.sdk.model.gateway.items.APGateway;

/**
 * What the payer does in APGatewayCategoriesView: picks or leaves a payment method, and pays.
 */
public interface APGatewayCategoriesViewCallback {

    void onCategorySelected(APGateway.APGatewayTypeEnum gatewayTypeEnum);

    void onCategoryDeselected();

    void onBlikPayClick(APGateway gateway, Map<String, String> params);

    void onBankTransferPayClick(APGateway gateway, Map<String, String> params);

    void onPaymentCardPayClick(APGateway gateway, Map<String, String> params);
}
