/*
 * A regulation read from the gateway's JSON: its id, the url of its text and its labels. copy
 * gives a regulation whose label list can change without touching the original's list.
 */
package pl.teldator.autopay.sdk.model.regulations.items;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A regulation the payer accepts for a gateway, with its labels.
 */
public class APRegulation {

    private final long regulationId;
    private final String url;
    private final List<APRegulationLabel> labelList;

    public APRegulation(long regulationId, String url, List<APRegulationLabel> labelList) {
        this.regulationId = regulationId;
        this.url = url;
        this.labelList = labelList;
    }

    public static APRegulation fromJson(JSONObject json) {
        List<APRegulationLabel> labels = new ArrayList<>();
        // A missing or non-array labels value leaves the list empty; the loop checks array for
        // null before each read.
        JSONArray array = json.optJSONArray("labels");
        for (int i = 0; array != null && i < array.length(); i++) {
            labels.add(APRegulationLabel.fromJson(array.optJSONObject(i)));
        }
        // regulationId falls back to 0 and url to null when absent.
        return new APRegulation(json.optLong("regulationId"), json.optString("url", null), labels);
    }

    /**
     * A copy with its own label list (the labels themselves are shared; they do not change).
     */
    public static APRegulation copy(APRegulation regulation) {
        return new APRegulation(regulation.regulationId, regulation.url, new ArrayList<>(regulation.labelList));
    }

    public long getRegulationId() {
        return regulationId;
    }

    public String getUrl() {
        return url;
    }

    public List<APRegulationLabel> getLabelList() {
        return labelList;
    }
}
