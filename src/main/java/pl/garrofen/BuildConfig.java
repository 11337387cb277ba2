package pl.garrofen;

/** Build configuration, written as the Android build would generate it for this flavor. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "pl.garrofen";
    public static final String BUILD_TYPE = "release";
    /** Comma-separated catering ids the login offers; null offers every catering of the catalog. */
    public static final String AVAILABLE_CATERINGS = null;
    /** Branch deep links at the start: the system property garrofen.branch.io.enabled ("true"; false by default), read when asked. */
    public static boolean branchIoEnabled() { return Boolean.parseBoolean(System.getProperty("garrofen.branch.io.enabled", "false")); }
    public static final String FLAVOR_THEME = "LIGHT_DARK";
    /** The login looks the user's caterings up in the catalog: the system property garrofen.multiple.caterings ("true"; false by default), read when asked. */
    public static boolean multipleCaterings() { return Boolean.parseBoolean(System.getProperty("garrofen.multiple.caterings", "false")); }
    /** The REST API's base URL: the system property garrofen.api.url points it elsewhere (the backend stand-in). */
    public static final String API_BASE_URL = System.getProperty("garrofen.api.url", "https://api.catering.example/api/");
}
