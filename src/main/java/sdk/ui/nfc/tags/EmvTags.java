/*
 * Defines the EMV tags the card reader searches for and registers each one in a lookup map keyed
 * by its bytes. Each constant is built by create, which turns the hex into bytes, wraps them in an
 * EmvTag and adds that tag to the map while the class initializes.
 */
package sdk.ui.nfc.tags;

import java.util.HashMap;
import java.util.Map;

import app.support.SdkUtils;
import sdk.ui.nfc.model.EmvTag;
import sdk.ui.nfc.model.enums.TagValueType;
import sdk.ui.nfc.util.ByteArrayWrapper;

/**
 * The EMV tags the card reader looks for, by their bytes.
 */
public final class EmvTags {

    /**
     * This must stay declared above the constants, because static fields initialize in order and
     * create would otherwise find this map null. Keys are ByteArrayWrapper because plain byte
     * arrays compare by identity.
     */
    public static final Map<ByteArrayWrapper, EmvTag> tags = new HashMap<>();

    public static final EmvTag AID_CARD = create("4F", TagValueType.BINARY);
    public static final EmvTag RESPONSE_MESSAGE_TEMPLATE_1 = create("80", TagValueType.BINARY);
    public static final EmvTag AFL = create("94", TagValueType.BINARY);
    public static final EmvTag PDOL = create("9F38", TagValueType.BINARY);
    public static final EmvTag TRACK_2_EQV_DATA = create("57", TagValueType.BINARY);
    public static final EmvTag PAN = create("5A", TagValueType.NUMERIC);
    public static final EmvTag APP_EXPIRATION_DATE = create("5F24", TagValueType.NUMERIC);
    public static final EmvTag CARDHOLDER_NAME = create("5F20", TagValueType.TEXT);

    private EmvTags() {
    }

    private static EmvTag create(String hex, TagValueType type) {
        EmvTag tag = new EmvTag(SdkUtils.hexToBytes(hex), type);
        tags.put(new ByteArrayWrapper(tag.tag), tag);
        return tag;
    }
}
