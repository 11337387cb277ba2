/*
 * Keeps one process-wide map from a service id and currencies to a gateway list, with both methods
 * synchronized on the single enum instance.
 */
package app.network.util.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.util.CacheKey;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;

/**
 * Gateway lists of this process, per service id and currencies.
 */
public enum GatewayCache {
    INSTANCE;

    private final Map<CacheKey, List<APGateway>> gatewayLists = new HashMap<>();

    public synchronized List<APGateway> getGatewayList(String serviceId, String currencies) {
        // The key is built exactly as in put, with null gateway and language slots; no entry
        // yields null.
        return gatewayLists.get(new CacheKey(serviceId, null, currencies, null));
    }

    public synchronized void put(String serviceId, String currencies, List<APGateway> gateways) {
        gatewayLists.put(new CacheKey(serviceId, null, currencies, null), gateways);
    }
}
