package pl.teldator.autopay.sdk.task;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import app.network.util.CertificatePinning;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.utils.APLog;

/**
 * Loads the gateway's key pins (its "keys" endpoint, trusted as the platform trusts it) before a
 * call, once per process. A failed load leaves no pins, and HttpClient then refuses every request.
 */
public final class KeysTask {

    private final APConfig config;
    private final Runnable then;

    public KeysTask(APConfig config, Runnable then) {
        this.config = config;
        this.then = then;
    }

    /**
     * Runs the call at once when pins are loaded, else on a new thread after loading them.
     */
    public void execute() {
        if (CertificatePinning.pins != null && !CertificatePinning.pins.isEmpty()) {
            then.run();
            return;
        }
        new Thread(() -> {
            CertificatePinning.loadPins(fetchKeys());
            then.run();
        }).start();
    }

    private String fetchKeys() {
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(config.getEnvironment().getUrl() + "keys").openConnection();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder body = new StringBuilder();
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    body.append(line);
                }
                return body.toString();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            APLog.e(KeysTask.class.getSimpleName(), "Keys could not be loaded: ", e);
            return null;
        }
    }
}
