/*
 * Holds one parsed tag, its length and its value bytes; the array is stored as passed, not copied.
 */
package sdk.ui.nfc.model;

/**
 * One tag-length-value of a card's answer.
 */
public class Tlv {

    public final EmvTag tag;
    public final int length;
    public final byte[] value;

    public Tlv(EmvTag tag, int length, byte[] value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }
}
