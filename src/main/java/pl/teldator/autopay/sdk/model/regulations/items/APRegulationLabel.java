/*
 * One label of a regulation: its HTML text, whether it sits above or below the pay button, and
 * whether it shows a checkbox that must be ticked.
 */
package pl.teldator.autopay.sdk.model.regulations.items;

import org.json.JSONObject;

import pl.teldator.autopay.sdk.model.enums.APRegulationPositionEnum;

/**
 * A regulation's text (HTML with links) shown at one place, with or without a checkbox.
 */
public class APRegulationLabel {

    private final String text;
    private final APRegulationPositionEnum placement;
    private final boolean showCheckbox;
    private final boolean checkboxRequired;

    public APRegulationLabel(String text, APRegulationPositionEnum placement, boolean showCheckbox, boolean checkboxRequired) {
        this.text = text;
        this.placement = placement;
        this.showCheckbox = showCheckbox;
        this.checkboxRequired = checkboxRequired;
    }

    /**
     * Package-private, so it is callable only from this package, where APRegulation.fromJson uses
     * it for each label.
     */
    static APRegulationLabel fromJson(JSONObject json) {
        // Absent fields give an empty text, BOTTOM placement and two false flags. A placement
        // other than exactly TOP or BOTTOM makes valueOf throw IllegalArgumentException.
        return new APRegulationLabel(json.optString("text"),
                APRegulationPositionEnum.valueOf(json.optString("placement", "BOTTOM")),
                json.optBoolean("showCheckbox"), json.optBoolean("checkboxRequired"));
    }

    public String getText() {
        return text;
    }

    public APRegulationPositionEnum getPlacement() {
        return placement;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public boolean isCheckboxRequired() {
        return checkboxRequired;
    }
}
