package sdk.ui.nfc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.support.SdkUtils;
import sdk.ui.nfc.model.EmvCard;
import sdk.ui.nfc.model.enums.StatusWord;
import sdk.ui.nfc.tags.EmvTags;

/**
 * Reads a contactless payment card's number, expiry date and holder name the EMV way: select the
 * payment environment (PPSE), select the card's first application, get its processing options and
 * read the records they point to.
 */
public final class EmvCardReader {

    /**
     * Sends one command to the card and returns its answer, status word included.
     */
    public interface Transceiver {
        byte[] transceive(byte[] command) throws IOException;
    }

    private static final byte[] SELECT_PPSE = SdkUtils.hexToBytes("00A404000E325041592E5359532E444446303100");

    private final Transceiver transceiver;

    public EmvCardReader(Transceiver transceiver) {
        this.transceiver = transceiver;
    }

    /**
     * @return the card's data, or null when it is not a payment card this reader can read.
     */
    public EmvCard read() throws IOException {
        byte[] ppse = transceiver.transceive(SELECT_PPSE);
        byte[] aid = SdkUtils.matchesStatusWord(ppse, StatusWord.SUCCESS)
                ? SdkUtils.findTagValue(withoutStatus(ppse), Collections.singletonList(EmvTags.AID_CARD)) : null;
        if (aid == null) {
            return null;
        }
        byte[] application = transceiver.transceive(command(0x00, 0xA4, 0x04, 0x00, aid));
        if (!SdkUtils.matchesStatusWord(application, StatusWord.SUCCESS)) {
            return null;
        }
        byte[] pdol = SdkUtils.findTagValue(withoutStatus(application), Collections.singletonList(EmvTags.PDOL));
        byte[] options = transceiver.transceive(command(0x80, 0xA8, 0x00, 0x00, pdolData(pdol)));
        if (!SdkUtils.matchesStatusWord(options, StatusWord.SUCCESS)) {
            return null;
        }
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        records.write(withoutStatus(options));
        byte[] afl = afl(withoutStatus(options));
        for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
            int sfi = afl[i] & 0xF8;
            for (int record = afl[i + 1]; record <= afl[i + 2]; record++) {
                byte[] answer = transceiver.transceive(new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) (sfi | 0x04), 0x00});
                if (SdkUtils.matchesStatusWord(answer, StatusWord.SUCCESS)) {
                    records.write(withoutStatus(answer));
                }
            }
        }
        return card(records.toByteArray());
    }

    /**
     * Track 2 gives the number (up to separator D) and the expiry YYMM after it; the PAN and
     * expiry tags are used when there is no track 2.
     */
    static EmvCard card(byte[] data) {
        String number = null;
        String expiry = null;
        byte[] track2 = SdkUtils.findTagValue(data, Collections.singletonList(EmvTags.TRACK_2_EQV_DATA));
        if (track2 != null) {
            String hex = toHex(track2);
            int separator = hex.indexOf('D');
            if (separator > 0 && hex.length() >= separator + 5) {
                number = hex.substring(0, separator);
                expiry = hex.substring(separator + 3, separator + 5) + "/" + hex.substring(separator + 1, separator + 3);
            }
        }
        if (number == null) {
            byte[] pan = SdkUtils.findTagValue(data, Collections.singletonList(EmvTags.PAN));
            byte[] date = SdkUtils.findTagValue(data, Collections.singletonList(EmvTags.APP_EXPIRATION_DATE));
            if (pan == null || date == null) {
                return null;
            }
            number = toHex(pan).replace("F", "");
            String yymmdd = toHex(date);
            expiry = yymmdd.substring(2, 4) + "/" + yymmdd.substring(0, 2);
        }
        String firstName = null;
        String lastName = null;
        byte[] name = SdkUtils.findTagValue(data, Collections.singletonList(EmvTags.CARDHOLDER_NAME));
        if (name != null) {
            // Stored as "LAST/FIRST".
            String[] parts = new String(name, StandardCharsets.US_ASCII).trim().split("/", 2);
            if (parts.length == 2) {
                lastName = parts[0].trim();
                firstName = parts[1].trim();
            }
        }
        return new EmvCard(number, firstName, lastName, expiry);
    }

    /**
     * The AFL of a processing options answer: in template 80 after the 2-byte AIP, or as tag 94.
     */
    private static byte[] afl(byte[] options) {
        byte[] format1 = SdkUtils.findTagValue(options, Collections.singletonList(EmvTags.RESPONSE_MESSAGE_TEMPLATE_1));
        if (format1 != null && format1.length > 2) {
            byte[] afl = new byte[format1.length - 2];
            System.arraycopy(format1, 2, afl, 0, afl.length);
            return afl;
        }
        return SdkUtils.findTagValue(options, Collections.singletonList(EmvTags.AFL));
    }

    /**
     * Tag 83 with zeros for every item the card's PDOL asks for (each a tag and a length).
     */
    private static byte[] pdolData(byte[] pdol) {
        int length = 0;
        if (pdol != null) {
            ByteArrayInputStream items = new ByteArrayInputStream(pdol);
            while (items.available() > 0) {
                SdkUtils.readTlvTag(items);
                length += SdkUtils.readTlvLength(items);
            }
        }
        byte[] data = new byte[length + 2];
        data[0] = (byte) 0x83;
        data[1] = (byte) length;
        return data;
    }

    private static byte[] command(int cla, int ins, int p1, int p2, byte[] data) {
        byte[] command = new byte[data.length + 6];
        command[0] = (byte) cla;
        command[1] = (byte) ins;
        command[2] = (byte) p1;
        command[3] = (byte) p2;
        command[4] = (byte) data.length;
        System.arraycopy(data, 0, command, 5, data.length);
        return command;
    }

    private static byte[] withoutStatus(byte[] answer) {
        byte[] data = new byte[answer.length - 2];
        System.arraycopy(answer, 0, data, 0, data.length);
        return data;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
