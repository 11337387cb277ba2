/*
 * Loads the payment gateways for the configured service and currencies. A non-empty list in
 * GatewayCache is used directly; otherwise the list comes from HttpClient and fresh results are
 * stored in the cache. Before delivering, handleGateways starts a RegulationsPresenter for the
 * first Google Pay gateway and hands completion to a RegulationsForwarder. Without such a gateway
 * it calls updateView, which posts the list to the view and the APGatewayListCallback.
 */
package app.presenter;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.List;

import app.network.HttpClient;
import app.network.util.cache.GatewayCache;
import app.presenter.base.BasePresenter;
import pl.teldator.autopay.sdk.callbacks.APGatewayListCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.model.gateway.GatewayListRequest;
import pl.teldator.autopay.sdk.model.gateway.GatewayListResponse;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.views.categories.APGatewayCategoriesView;

public final class GatewayListPresenter extends BasePresenter {

    public WeakReference<APGatewayCategoriesView> view;
    /**
     * Last list passed to handleGateways; updateView reads it when its posted task runs, not when
     * the task is posted.
     */
    public List<APGateway> gateways;

    public GatewayListPresenter(APConfig config, APGatewayListCallback callback) {
        super(config, callback);
    }

    public GatewayListPresenter(APConfig config, APGatewayListCallback callback, APGatewayCategoriesView view) {
        super(config, callback);
        this.view = new WeakReference<>(view);
    }

    @Override
    public void start() {
        try {

            List<APGateway> gatewayList = GatewayCache.INSTANCE.getGatewayList(config.getServiceId(), config.getGatewayCurrenciesParameter());
            // An empty cached list counts as a miss, so a service with no gateways is requested
            // again on every start.
            if (gatewayList == null || gatewayList.isEmpty()) {
                HttpClient<GatewayListResponse> httpClient = new HttpClient<>(GatewayListResponse.class);
                GatewayListRequest request = new GatewayListRequest(config);
                httpClient.send(request, this);
            } else {
                handleGateways(gatewayList);
            }
        } catch (UnsupportedEncodingException e) {
            onError(new APError(APErrorEnum.GENERAL_ERROR, APErrorDescriptionEnum.CANNOT_CREATE_REQUEST_ERROR_DESCRIPTION));
        }
    }

    @Override
    public void onSuccess(final Object o) {
        List<APGateway> apGateways = ((GatewayListResponse) o).getGatewayList();
        // The response is cached under the same service id and currencies key that start looks up,
        // before any delivery.
        GatewayCache.INSTANCE.put(config.getServiceId(), config.getGatewayCurrenciesParameter(), apGateways);
        handleGateways(apGateways);
    }

    public final void handleGateways(final List<APGateway> gateways) {

        if (gateways != null) {
            this.gateways = gateways;

            // a Google Pay gateway needs its regulations loaded before the data is delivered
            for (APGateway gateway : gateways) {
                if (gateway.getGatewayType() == APGateway.APGatewayTypeEnum.GOOGLE_PAY) {
                    // Regulations are requested in "pl" with postToMain false, which the
                    // RegulationsPresenter constructor overrides to true.
                    RegulationsPresenter presenter = new RegulationsPresenter(config, new RegulationsForwarder(this), gateway, "pl", false);
                    presenter.start();
                    // Returning skips updateView here; only the first Google Pay gateway starts a
                    // request, and delivery is left to the forwarder.
                    return;
                }
            }
        }
        // Also reached for a null list. The field then keeps its earlier value, null on a new
        // presenter, and that value is what gets delivered.
        updateView();
    }

    public final void updateView() {
        handler.post(() -> {

            if (view != null && view.get() != null) {
                view.get().setData(gateways, config);
            }
            ((APGatewayListCallback) callback).onDataReceived(gateways);
        });
    }
}
