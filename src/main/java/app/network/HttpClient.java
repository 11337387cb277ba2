/*
 * Sends one request on a background thread and turns the HTTPS response into a typed result for a
 * ResultCallback. send refuses to connect while CertificatePinning has no pins. Otherwise it opens
 * the connection through ConnectionFactory and checks the server's keys against the pins. It then
 * reads the body with readResponse and readStream and parses it with the shared ResponseParser
 * into responseClass. Outcomes end in onSuccess, onSSLError or onError, with the error kind chosen
 * by the caught exception, and these callbacks run on the executor's thread rather than the
 * caller's.
 */
package app.network;

import app.network.util.ConnectionFactory;
import app.network.util.CertificatePinning;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.base.BaseRequest;
import pl.teldator.autopay.sdk.model.base.BaseResponse;
import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.model.exceptions.APResponseException;
import pl.teldator.autopay.sdk.network.ResultCallback;
import pl.teldator.autopay.sdk.utils.APLog;

public class HttpClient<T extends BaseResponse> {

    public final ResponseParser<T> parser = new ResponseParser<>();
    /**
     * Target type handed to parser.parse for successful bodies; each presenter creates one client
     * per request with its own response type.
     */
    public final Class<T> responseClass;

    public HttpClient(final Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public void send(final BaseRequest request, final ResultCallback<T> callback) {

        // Each call builds its own pool and submits a single task, so send returns at once and
        // concurrent sends do not share a worker thread.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.submit(() -> {

            try {
                List<String> pins = CertificatePinning.pins;
                // without loaded pins no request is sent
                if (pins != null && !pins.isEmpty()) {
                    String body;
                    HttpsURLConnection connection = new ConnectionFactory(request.getUrl()).openConnection(request);
                    connection.connect();
                    try {
                        // The pin check runs after connect and before any body is read, so a
                        // server whose chain matches no pin fails with SSLPeerUnverifiedException
                        // and its response is never parsed.
                        CertificatePinning.verifyPins(connection);
                        body = readResponse(connection);
                    } finally {
                        // disconnect runs whether the check or the read succeeds or throws, so the
                        // connection is released before any callback is invoked.
                        connection.disconnect();
                    }
                    String finalBody = body;
                    callback.onSuccess(parser.parse(finalBody, responseClass));
                } else {
                    callback.onSSLError();
                }
            } catch (SSLException e) {
                // SSLPeerUnverifiedException from verifyPins is a subclass of SSLException, so a
                // pin mismatch lands here and is reported the same way as an empty pin list.
                APLog.e(HttpClient.class.getSimpleName(), "SSL error: ", e);
                callback.onSSLError();
            } catch (APResponseException e) {
                if (e.getName() != null && e.getDescription() != null) {
                    APLog.e(HttpClient.class.getSimpleName(), e.getName() + " " + e.getDescription());
                } else {
                    APLog.e(HttpClient.class.getSimpleName(), "Error response: ", e);
                }
                // isFromServer separates an error the server sent from a body that could not be
                // parsed. The first becomes GENERAL_ERROR with the name and description text, the
                // second PARSING_ERROR with a fixed description.
                if (e.isFromServer()) {
                    callback.onError(new APError(APErrorEnum.GENERAL_ERROR, e.getName() + " " + e.getDescription()));
                } else {
                    callback.onError(new APError(APErrorEnum.PARSING_ERROR, APErrorDescriptionEnum.PARSING_ERROR_DESCRIPTION));
                }
            } catch (Exception e) {
                // Any other failure, such as an IOException while connecting or reading, becomes
                // CONNECTION_ERROR carrying the exception message, which may be null.
                APLog.e(HttpClient.class.getSimpleName(), "Problem with connection: ", e);
                callback.onError(new APError(APErrorEnum.CONNECTION_ERROR, e.getMessage()));
            }
        });
    }

    public final String readResponse(final HttpsURLConnection connection) throws IOException, APResponseException {

        // Only 200, 201 and 202 count as success. Any other code, 204 included, reads the error
        // stream and throws the exception parseError builds from it, which send turns into
        // onError.
        switch (connection.getResponseCode()) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_CREATED:
            case HttpURLConnection.HTTP_ACCEPTED:
                return readStream(connection.getInputStream());
            default:
                // getErrorStream returns null when the server sent no error body; readStream then
                // fails with a NullPointerException from the reader constructor, which send
                // reports as CONNECTION_ERROR.
                String stream = readStream(connection.getErrorStream());
                throw parser.parseError(stream);
        }
    }

    public final String readStream(final InputStream stream) throws IOException {

        // try-with-resources closes the reader and with it the wrapped stream; bytes are decoded
        // with the platform default charset.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line = bufferedReader.readLine();

            // readLine strips line terminators and the loop appends no separator, so a body of
            // "a\nb" comes back as "ab"; an empty stream gives an empty string.
            while (line != null) {
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
            return stringBuilder.toString();
        }
    }
}
