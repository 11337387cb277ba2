package sdk.ui.nfc.model;

import java.util.Arrays;

import sdk.ui.nfc.model.enums.TagFormat;
import sdk.ui.nfc.model.enums.TagValueType;

/**
 * An EMV tag, equal to another with the same tag bytes. Bit 6 of the first byte marks a
 * constructed tag.
 */
public class EmvTag {

    public final byte[] tag;
    public final TagValueType tagValueType;
    public final TagFormat tagFormat;

    public EmvTag(byte[] tag, TagValueType tagValueType) {
        this.tag = tag;
        this.tagValueType = tagValueType;
        this.tagFormat = (tag[0] & 0x20) != 0 ? TagFormat.CONSTRUCTED : TagFormat.PRIMITIVE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EmvTag && Arrays.equals(tag, ((EmvTag) o).tag);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(tag);
    }
}
