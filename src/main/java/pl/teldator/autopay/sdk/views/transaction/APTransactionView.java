/*
 * Runs a payment in a WebView and turns its page events into callback calls. setData remembers the
 * host of the start URL and installs a client that reports loaded pages, stops at that host's
 * return page, or fails on a main-frame error. The finished flag lets only the first of those two
 * endings be reported, and no page events follow it.
 */
package pl.teldator.autopay.sdk.views.transaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pl.teldator.autopay.sdk.callbacks.APTransactionCallback;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.APEvent;
import pl.teldator.autopay.sdk.model.enums.APErrorEnum;
import pl.teldator.autopay.sdk.model.enums.APEventEnum;

/**
 * Shows a transaction's pages (the gateway's, the bank's, 3-D Secure) until the gateway sends the
 * payer back to its "return" page; the result is then left to a status check (null result).
 */
public final class APTransactionView extends WebView {

    public APTransactionCallback callback;
    public String gatewayHost;
    public boolean finished;

    public APTransactionView(Context context) {
        super(context);
    }

    public APTransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setData(String url, APTransactionCallback callback) {
        this.callback = callback;
        this.gatewayHost = Uri.parse(url).getHost();
        // Reset so the same view can carry another transaction after an earlier one ended.
        this.finished = false;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                if (isReturnPage(pageUrl) && !finished) {
                    finished = true;
                    // Stopped so the return page itself is not displayed.
                    view.stopLoading();
                    callback.onTransactionResult(null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (!finished) {
                    // Fires for each finished page, so a chain of redirects gives several events.
                    callback.onEvent(new APEvent(APEventEnum.CONTENT_LOADED));
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts or subframes are ignored; only the main page failing
                // ends the transaction.
                if (request.isForMainFrame() && !finished) {
                    finished = true;
                    // A missing description becomes the text "null".
                    callback.onError(new APError(APErrorEnum.CONNECTION_ERROR, String.valueOf(error.getDescription())));
                }
            }
        });
        loadUrl(url);
    }

    /**
     * The gateway's page whose last path segment is "return".
     */
    public boolean isReturnPage(String pageUrl) {
        Uri uri = Uri.parse(pageUrl);
        // With a start URL on host H, a page on H whose path ends in /return matches whatever its
        // query; the same path on another host does not, and nothing matches when H is null.
        return gatewayHost != null && gatewayHost.equals(uri.getHost()) && "return".equals(uri.getLastPathSegment());
    }
}
