package pl.garrofen;

/** Build configuration, written as the Android build would generate it for this flavor. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "pl.garrofen";
    public static final String BUILD_TYPE = "release";
    /** Comma-separated catering ids the login offers; null offers every catering of the catalog. */
    public static final String AVAILABLE_CATERINGS = null;
    public static final boolean BRANCH_IO_ENABLED = false;
    public static final String FLAVOR_THEME = "LIGHT_DARK";
    public static final boolean MULTIPLE_CATERINGS = false;
    /** The REST API's base URL: the system property garrofen.api.url points it elsewhere (the backend stand-in). */
    public static final String API_BASE_URL = System.getProperty("garrofen.api.url", "https://api.catering.example/api/");
}
