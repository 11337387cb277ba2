package app.presenter;

import java.util.List;

import pl.teldator.autopay.sdk.callbacks.APRegulationsCallback;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.regulations.items.APRegulation;
import pl.teldator.autopay.sdk.utils.APLog;

/**
 * Hands the gateway list on once the Google Pay regulations are in (cached by their presenter).
 * Failing regulations do not hold the list back; they are asked for again when Google Pay is
 * chosen.
 */
public final class RegulationsForwarder implements APRegulationsCallback {

    public final GatewayListPresenter presenter;

    public RegulationsForwarder(GatewayListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataReceived(List<APRegulation> regulations) {
        presenter.updateView();
    }

    @Override
    public void onError(APError error) {
        APLog.e(RegulationsForwarder.class.getSimpleName(), "Google Pay regulations not loaded: " + error);
        presenter.updateView();
    }
}
