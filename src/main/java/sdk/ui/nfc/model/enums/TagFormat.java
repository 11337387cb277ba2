package sdk.ui.nfc.model.enums;

/**
 * A primitive tag holds a value; a constructed one holds further TLVs.
 */
public enum TagFormat {
    PRIMITIVE,
    CONSTRUCTED
}
