package pl.teldator.autopay.sdk.model.transaction;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.base.BaseRequest;

/**
 * Asks for the public key card data is encrypted with.
 */
public class EncryptionKeyRequest extends BaseRequest {

    public EncryptionKeyRequest(APConfig config) throws UnsupportedEncodingException {
        super(config, "encryptionKey", Collections.singletonMap("AcceptorID", config.getAcceptorId()));
    }
}
