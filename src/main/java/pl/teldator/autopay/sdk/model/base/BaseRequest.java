package pl.teldator.autopay.sdk.model.base;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.teldator.autopay.sdk.model.APConfig;

/**
 * A signed form POST to one of the gateway's endpoints. Every request carries ServiceID and a Hash:
 * the hex SHA-256 of its values in order, each followed by "|", and then the shared key.
 */
public abstract class BaseRequest {

    private final String url;
    private final String body;

    /**
     * @param params the values to send after ServiceID, in the order the gateway hashes them.
     */
    protected BaseRequest(APConfig config, String endpoint, Map<String, String> params) throws UnsupportedEncodingException {
        this.url = config.getEnvironment().getUrl() + endpoint;
        Map<String, String> all = new LinkedHashMap<>();
        all.put("ServiceID", config.getServiceId());
        all.putAll(params);
        StringBuilder hashed = new StringBuilder();
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : all.entrySet()) {
            if (param.getValue() == null) {
                continue;
            }
            hashed.append(param.getValue()).append('|');
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
        }
        form.append("Hash=").append(hash(hashed + config.getToken()));
        this.body = form.toString();
    }

    public String getUrl() {
        return url;
    }

    /**
     * The x-www-form-urlencoded body.
     */
    public String getBody() {
        return body;
    }

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
