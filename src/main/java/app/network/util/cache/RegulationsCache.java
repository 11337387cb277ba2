/*
 * Keeps one process-wide map from service id, gateway id and language to a regulation list, with
 * access synchronized on the single enum instance.
 */
package app.network.util.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.util.CacheKey;
import pl.teldator.autopay.sdk.model.regulations.items.APRegulation;

/**
 * Regulations of this process, per service id, gateway and language.
 */
public enum RegulationsCache {
    INSTANCE;

    private final Map<CacheKey, List<APRegulation>> regulationLists = new HashMap<>();

    public synchronized List<APRegulation> getRegulationList(String serviceId, long gatewayId, String language) {
        // The gateway id enters the key as its decimal string, e.g. 106 becomes "106", and
        // currencies stay null, as in put; no entry yields null.
        return regulationLists.get(new CacheKey(serviceId, Long.toString(gatewayId), null, language));
    }

    public synchronized void put(String serviceId, long gatewayId, String language, List<APRegulation> regulations) {
        regulationLists.put(new CacheKey(serviceId, Long.toString(gatewayId), null, language), regulations);
    }
}
