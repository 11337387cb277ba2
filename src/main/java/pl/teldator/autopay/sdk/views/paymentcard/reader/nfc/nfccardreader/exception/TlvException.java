package pl.teldator.autopay.sdk.views.paymentcard.reader.nfc.nfccardreader.exception;

/**
 * A card's answer that is not well-formed TLV data.
 */
public class TlvException extends RuntimeException {

    public TlvException(String message) {
        super(message);
    }
}
