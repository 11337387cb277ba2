package sdk.ui.nfc.model.enums;

/**
 * The two status bytes a card ends each answer with.
 */
public enum StatusWord {
    SUCCESS(0x90, 0x00),
    FILE_NOT_FOUND(0x6A, 0x82);

    private final byte sw1;
    private final byte sw2;

    StatusWord(int sw1, int sw2) {
        this.sw1 = (byte) sw1;
        this.sw2 = (byte) sw2;
    }

    /**
     * The status word the answer ends with, or null when it is too short or not one of these.
     */
    public static StatusWord getStatusWord(byte[] data) {
        if (data == null || data.length < 2) {
            return null;
        }
        for (StatusWord word : values()) {
            if (data[data.length - 2] == word.sw1 && data[data.length - 1] == word.sw2) {
                return word;
            }
        }
        return null;
    }
}
