/*
 * Opens a POST connection to the one URL given to the factory and sends a request's body as UTF-8
 * form data before returning it, so the caller only has to read the response. Connecting and
 * reading each time out after 30 seconds.
 */
package app.network.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import pl.teldator.autopay.sdk.model.base.BaseRequest;

/**
 * Opens the HTTPS connection of a request and writes its form body. A URL that is not https fails
 * with a ClassCastException.
 */
public class ConnectionFactory {

    private static final int TIMEOUT_MILLIS = 30_000;

    private final String url;

    public ConnectionFactory(final String url) {
        this.url = url;
    }

    public HttpsURLConnection openConnection(final BaseRequest request) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        // try-with-resources closes the output stream once the body is written, which finishes the
        // upload before the connection is handed back.
        try (OutputStream output = connection.getOutputStream()) {
            output.write(request.getBody().getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }
}
