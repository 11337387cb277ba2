package sdkcore.shared.internal.common.util;

/**
 * Argument checks of the SDK's public calls.
 */
public final class SdkChecks {

    private SdkChecks() {
    }

    public static void checkNotNull(Object argument) {
        if (argument == null) {
            throw new NullPointerException("Argument can't be null");
        }
    }
}
