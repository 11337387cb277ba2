/*
 * Reads the regulations array of the gateway's answer, one APRegulation for each element, in the
 * answer's order and with none left out. getRegulations returns the list itself.
 */
package pl.teldator.autopay.sdk.model.regulations;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pl.teldator.autopay.sdk.model.base.BaseResponse;
import pl.teldator.autopay.sdk.model.regulations.items.APRegulation;

public class RegulationsResponse extends BaseResponse {

    private final List<APRegulation> regulations = new ArrayList<>();

    @Override
    public void parse(JSONObject json) throws JSONException {
        // A missing regulations key makes parse throw JSONException.
        JSONArray array = json.getJSONArray("regulations");
        for (int i = 0; i < array.length(); i++) {
            regulations.add(APRegulation.fromJson(array.getJSONObject(i)));
        }
    }

    public List<APRegulation> getRegulations() {
        return regulations;
    }
}
