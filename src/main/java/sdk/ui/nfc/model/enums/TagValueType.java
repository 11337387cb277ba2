package sdk.ui.nfc.model.enums;

/**
 * How a tag's value is encoded.
 */
public enum TagValueType {
    BINARY,
    NUMERIC,
    TEXT,
    TEMPLATE
}
