package pl.teldator.autopay.sdk.views.googlepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import pl.garrofen.R;
import pl.teldator.autopay.sdk.callbacks.APGooglePayReadyCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.views.base.APPaymentMethodView;

/**
 * Google Pay: holds the Google Pay gateway the host pays with once Google Pay hands back its
 * payment data. It is offered only where Google Pay is ready.
 */
public final class APGooglePayView extends APPaymentMethodView {

    public APGooglePayView(Context context) {
        super(context);
    }

    public APGooglePayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Google Pay's client (Google Play services' wallet) is not part of this build, so Google Pay
     * is never ready here; the answer comes on the main thread.
     */
    public static void checkReady(Activity activity, APGooglePayReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false));
    }

    @Override
    public void setLayout(Context context) {
        LinearLayout.inflate(context, R.layout.ap_layout_google_pay, this);
    }

    @Override
    public void initViews() {
        initBaseViews();
    }

    public void setData(APGateway gateway, APConfig config) {
        this.config = config;
        onGatewaySelected(gateway);
    }
}
