/*
 * Receives the regulations list; a failed call reaches the inherited onError instead.
 */
package pl.teldator.autopay.sdk.callbacks;

import java.util.List;

import pl.teldator.autopay.sdk.model.regulations.items.APRegulation;

public interface APRegulationsCallback extends APCallback {

    void onDataReceived(List<APRegulation> regulations);
}
