package pl.teldator.autopay.sdk.model.enums;

/**
 * Where a regulation's label is shown: above or below the pay button.
 */
public enum APRegulationPositionEnum {
    TOP,
    BOTTOM
}
