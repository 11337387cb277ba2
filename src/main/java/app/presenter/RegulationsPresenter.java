/*
 * Fetches the regulations for one gateway and language. It uses RegulationsCache when that already
 * holds a non-empty list and HttpClient otherwise. start counts attempts and calls
 * requestRegulations. onSuccess caches and delivers a non-empty answer; on an empty one it retries
 * once with the default regulation language before giving up with GENERAL_ERROR. Results reach the
 * APRegulationsCallback through deliverRegulations.
 */
package app.presenter;

import java.io.UnsupportedEncodingException;
import java.util.List;

import app.network.HttpClient;
import app.network.util.cache.RegulationsCache;
import app.presenter.base.BasePresenter;
import pl.teldator.autopay.sdk.callbacks.APRegulationsCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.enums.APErrorDescriptionEnum;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.model.regulations.RegulationsRequest;
import pl.teldator.autopay.sdk.model.regulations.RegulationsResponse;
import pl.teldator.autopay.sdk.model.regulations.items.APRegulation;
import pl.teldator.autopay.sdk.utils.APLanguage;

public final class RegulationsPresenter extends BasePresenter {

    public final APGateway gateway;
    public boolean postToMain = true;
    /**
     * Counts calls to start; onSuccess allows the language fallback only while this is 1.
     */
    public int attempts = 0;

    /**
     * Not final: onSuccess replaces it with the default language before retrying, and the retry
     * also uses it as the cache key.
     */
    public String language;

    public RegulationsPresenter(APConfig config, APRegulationsCallback callback, APGateway gateway, String language) {
        super(config, callback);
        this.gateway = gateway;
        this.language = language;
    }

    public RegulationsPresenter(APConfig config, APRegulationsCallback callback, APGateway gateway, String language, boolean postToMain) {
        super(config, callback);
        this.gateway = gateway;
        this.language = language;
        // the flag is ignored; results are always posted through the handler
        this.postToMain = true;
    }

    @Override
    public void start() {
        try {
            // Incremented before the request, so the count already includes this attempt when
            // onSuccess reads it.
            attempts++;
            requestRegulations();

        } catch (UnsupportedEncodingException e) {
            onError(new APError(APErrorEnum.GENERAL_ERROR, APErrorDescriptionEnum.CANNOT_CREATE_REQUEST_ERROR_DESCRIPTION));
        }
    }

    public final void requestRegulations() throws UnsupportedEncodingException {

        // Keyed by service id, gateway id and the current language; a cached empty list counts as
        // a miss.
        List<APRegulation> regulationList = RegulationsCache.INSTANCE.getRegulationList(config.getServiceId(), gateway.getGatewayId(), language);
        if (regulationList == null || regulationList.isEmpty()) {
            HttpClient<RegulationsResponse> httpClient = new HttpClient<>(RegulationsResponse.class);
            RegulationsRequest request = new RegulationsRequest(config, gateway.getGatewayId(), language);
            httpClient.send(request, this);
        } else {
            deliverRegulations(regulationList);
        }
    }

    @Override
    public void onSuccess(final Object response) {

        RegulationsResponse regulationsResponse = (RegulationsResponse) response;

        // Only a non-empty list is cached, so an empty answer is never served from the cache
        // later.
        if (regulationsResponse != null && regulationsResponse.getRegulations() != null && !regulationsResponse.getRegulations().isEmpty()) {
            RegulationsCache.INSTANCE.put(config.getServiceId(), gateway.getGatewayId(), language, regulationsResponse.getRegulations());
            deliverRegulations(regulationsResponse.getRegulations());
        } else if (attempts == 1) {
            // retry once with the default regulation language
            this.language = APLanguage.getDefaultRegulationLanguage();
            // Example: a request in "pl" returns no regulations while attempts is 1. The language
            // becomes the default, start raises attempts to 2 and asks again, and a second empty
            // answer falls to the error branch. A later outside call to start also has attempts
            // above 1, so it gets no fallback.
            start();
        } else {
            onError(new APError(APErrorEnum.GENERAL_ERROR));
        }
    }

    public final void deliverRegulations(final List<APRegulation> regulations) {

        // postToMain is true after either constructor, so the direct call happens only if the
        // public field is set to false afterwards.
        if (!postToMain) {
            ((APRegulationsCallback) callback).onDataReceived(regulations);
        } else {
            handler.post(() -> ((APRegulationsCallback) callback).onDataReceived(regulations));
        }
    }
}
