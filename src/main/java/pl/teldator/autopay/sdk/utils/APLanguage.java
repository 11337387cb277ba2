package pl.teldator.autopay.sdk.utils;

/**
 * Languages of the gateway's regulations.
 */
public final class APLanguage {

    private APLanguage() {
    }

    /**
     * The language every gateway has its regulations in.
     */
    public static String getDefaultRegulationLanguage() {
        return "pl";
    }
}
