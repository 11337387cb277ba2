/*
 * Holds the process-wide list of accepted public-key pins and checks an open HTTPS connection
 * against it. loadPins replaces the list from a keys response string and falls back to an empty
 * list on malformed JSON. HttpClient reads the list before each request and calls verifyPins after
 * connecting. verifyPins gets the chain validated by the platform's default trust manager from
 * getPeerCertificates, hashes each key, and accepts the connection when any hash is in the list.
 */
package app.network.util;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;

import pl.teldator.autopay.sdk.model.ssl.KeysResponse;

public class CertificatePinning {

    /**
     * Shared by all clients; it starts empty, so requests are refused with onSSLError until
     * loadPins supplies keys.
     */
    public static List<String> pins = new ArrayList<>();

    public static void loadPins(final String oldKey) {

        try {
            KeysResponse keysResponse = KeysResponse.parseKeyResponse(oldKey);
            pins = keysResponse.getPins();
        } catch (JSONException e) {
            // A parse failure also discards pins loaded earlier, so after bad input every request
            // is refused until a valid response is loaded.
            pins = new ArrayList<>();
        }
    }

    public static void verifyPins(final HttpsURLConnection connection)
            throws SSLException {

        StringBuilder peerCertsBuilder = new StringBuilder();

        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");

            for (Certificate certificate : getPeerCertificates(connection)) {
                // Each pin is the Base64 text, without line breaks, of the SHA-256 of the
                // certificate's encoded public key. digest() also resets the MessageDigest, so
                // each certificate is hashed on its own.
                byte[] bytes = certificate.getPublicKey().getEncoded();
                sha256.update(bytes, 0, bytes.length);
                String pin = Base64.encodeToString(sha256.digest(), Base64.NO_WRAP);

                // The first certificate in the validated chain whose pin is listed ends the check
                // successfully; certificates after it are not examined.
                if (pins.contains(pin)) {
                    return;
                }
                // Non-matching pins are collected with their subject names so the failure message
                // lists the chain as sha256/<pin> : <subject> lines.
                peerCertsBuilder
                        .append("sha256/")
                        .append(pin)
                        .append(" : ")
                        .append(((X509Certificate) certificate).getSubjectDN().toString())
                        .append("\n");
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new SSLException(e);
        }

        // Reached when the chain is empty or no certificate's pin is in the list.
        throw new SSLPeerUnverifiedException("Certificate pinning failure\n  Peer "
                + "certificate chain:\n" + peerCertsBuilder);
    }

    public static List<X509Certificate> getPeerCertificates(HttpsURLConnection connection)
            throws SSLException, KeyStoreException, NoSuchAlgorithmException {

        Certificate[] serverCertificates = connection.getServerCertificates();
        // Arrays.copyOf with an X509Certificate[] type throws ArrayStoreException if any server
        // certificate is not X.509.
        X509Certificate[] x509Certificates = Arrays.copyOf(serverCertificates, serverCertificates.length, X509Certificate[].class);
        String host = connection.getURL().getHost();

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            X509TrustManager trustManager = null;
            // init with a null KeyStore loads the platform's default trusted roots; the first
            // X509TrustManager found is used.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }

            // checkServerTrusted validates the chain for this host and returns the chain it built
            // up to a trusted root, which verifyPins then hashes. A chain that fails validation
            // throws CertificateException, rethrown as SSLException.
            return new X509TrustManagerExtensions(trustManager).checkServerTrusted(x509Certificates, "RSA", host);
        } catch (CertificateException e) {
            throw new SSLException(e);
        }
    }
}
