/*
 * Stand-in for PayCards recognizer (cards.pay:paycardsrecognizer, which no registry here serves).
 * The real core is a native card recognizer that reads the camera; this host has neither, so
 * recognition is never supported.
 */
package cards.pay.paycardsrecognizer.sdk.ndk;

import android.content.Context;

public final class RecognitionCore {

    private static RecognitionCore instance;

    private RecognitionCore() {
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized RecognitionCore getInstance(Context context) {
        if (instance == null) {
            instance = new RecognitionCore();
        }
        return instance;
    }

    /** No native recognizer and no camera here. */
    public boolean isDeviceSupported() {
        return false;
    }
}
