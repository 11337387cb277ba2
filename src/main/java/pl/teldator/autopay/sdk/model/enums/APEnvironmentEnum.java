package pl.teldator.autopay.sdk.model.enums;

/**
 * Gateway environment a payment goes to: the sandbox for test payments, production for real ones.
 * The system property autopay.gateway.url points both at another gateway host.
 */
public enum APEnvironmentEnum {
    SANDBOX("https://sandbox.gateway.example/"),
    PRODUCTION("https://gateway.example/");

    private final String defaultUrl;

    APEnvironmentEnum(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    /**
     * Base URL of the gateway, ending with a slash.
     */
    public String getUrl() {
        return System.getProperty("autopay.gateway.url", defaultUrl);
    }
}
