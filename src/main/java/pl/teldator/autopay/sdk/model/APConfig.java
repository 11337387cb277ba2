package pl.teldator.autopay.sdk.model;

import pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum;

/**
 * The merchant's gateway settings for one payment: the shared key (token) every request is signed
 * with, the service and acceptor ids, and the environment.
 */
public class APConfig {

    private final String token;
    private final String serviceId;
    private final String acceptorId;
    private final APEnvironmentEnum environment;
    private String gatewayCurrencies = "PLN";
    private String googlePayMerchantId;

    public APConfig(String token, String serviceId, String acceptorId, APEnvironmentEnum environment) {
        this.token = token;
        this.serviceId = serviceId;
        this.acceptorId = acceptorId;
        this.environment = environment;
    }

    public String getToken() {
        return token;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getAcceptorId() {
        return acceptorId;
    }

    public APEnvironmentEnum getEnvironment() {
        return environment;
    }

    /**
     * The currencies the gateway list is asked for, comma-separated.
     */
    public String getGatewayCurrenciesParameter() {
        return gatewayCurrencies;
    }

    public String getGooglePayMerchantId() {
        return googlePayMerchantId;
    }

    public void setGooglePayMerchantId(String googlePayMerchantId) {
        this.googlePayMerchantId = googlePayMerchantId;
    }

    /**
     * True when the key, either id or the environment is missing or blank.
     */
    public boolean isInvalid() {
        return isBlank(token) || isBlank(serviceId) || isBlank(acceptorId) || environment == null;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
