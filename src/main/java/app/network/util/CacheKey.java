/*
 * Holds a service id, gateway id, currency and language as a map key, with equality and hashing
 * over all four fields and null allowed in any of them.
 */
package app.network.util;

import java.util.Objects;

public class CacheKey {

    public final String serviceId;
    public final String gatewayId;
    public final String currency;
    public final String language;

    public CacheKey(final String serviceId, final String gatewayId, final String currency, final String language) {
        this.serviceId = serviceId;
        this.gatewayId = gatewayId;
        this.currency = currency;
        this.language = language;
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof CacheKey)) {
            return false;
        }

        CacheKey cacheKey = (CacheKey) o;

        // The field order differs from hashCode, which does not matter: both use the same four
        // fields, so equal keys always hash alike.
        return Objects.equals(language, cacheKey.language)
                && Objects.equals(serviceId, cacheKey.serviceId)
                && Objects.equals(gatewayId, cacheKey.gatewayId)
                && Objects.equals(currency, cacheKey.currency);
    }

    @Override
    public int hashCode() {
        // Folds with multiplier 31 and null as 0, giving 29791·h(serviceId) + 961·h(gatewayId) +
        // 31·h(currency) + h(language) in wrapping int arithmetic; a key of four nulls hashes to
        // 0.
        int result = serviceId != null ? serviceId.hashCode() : 0;
        result = 31 * result + (gatewayId != null ? gatewayId.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);


        return result;
    }
}
