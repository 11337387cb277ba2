/*
 * Collects a BLIK code and turns a pay click into a parameter map for the host's callback.
 * initViews wires a text watcher so every edit re-runs updatePayButtonState, which enables paying
 * only with a gateway, a callback, exactly six digits and all required regulations checked. pay()
 * swaps the button for the loader and hands the params on, and resetView, also run by
 * resetViewStateForCategories, restores the form.
 */
package pl.teldator.autopay.sdk.views.blik;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import pl.garrofen.R;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.views.base.APPaymentMethodView;
import pl.teldator.autopay.sdk.views.base.APPaymentMethodViewCallback;

/**
 * BLIK: the payer types the six-digit code from the bank's app and pays; the params carry
 * GatewayID and BlikCode. The loader shows until resetView.
 */
public final class APBlikView extends APPaymentMethodView {

    /**
     * updatePayButtonState builds the pattern \d{6} from this, so "123456" passes while "12345" or
     * "12 345" keep the button disabled.
     */
    public static final int CODE_LENGTH = 6;

    public TextInputEditText codeEdit;
    public ProgressBar loader;
    public APPaymentMethodViewCallback callback;

    public APBlikView(Context context) {
        super(context);
    }

    public APBlikView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayout(Context context) {
        LinearLayout.inflate(context, R.layout.ap_layout_blik, this);
    }

    @Override
    public void initViews() {
        initBaseViews();
        codeEdit = findViewById(R.id.ap_blik_code);
        loader = findViewById(R.id.ap_loader);
        setTextViewDarkModeIfEnable(findViewById(R.id.ap_header));
        // Each edit re-checks the button, so it turns on as the sixth digit is typed and off again
        // when one is deleted.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                updatePayButtonState();
            }
        });
        setPayButtonOnClickListener(v -> pay());
    }

    public void setData(APGateway gateway, APConfig config) {
        this.config = config;
        onGatewaySelected(gateway);
    }

    public void setCallback(APPaymentMethodViewCallback callback) {
        this.callback = callback;
    }

    private void pay() {
        Map<String, String> params = new HashMap<>();
        params.put("GatewayID", Long.toString(gateway.getGatewayId()));
        params.put("BlikCode", getCode());
        // Added last, so a regulation param with the key GatewayID or BlikCode would replace the
        // value put above.
        params.putAll(getRegulationsParams());
        // The loader replaces the button before the callback runs, so a callback that calls
        // resetView straight away still ends with the button shown.
        loader.setVisibility(VISIBLE);
        setPayButtonVisibility(false);
        callback.onPayClick(gateway, params);
        onPayButtonClicked();
    }

    private String getCode() {
        // A null Editable is read as empty, which fails the six-digit check instead of throwing.
        return codeEdit.getText() == null ? "" : codeEdit.getText().toString();
    }

    @Override
    public void updatePayButtonState() {
        setPayButtonEnable(gateway != null && callback != null && getCode().matches("\\d{" + CODE_LENGTH + "}")
                && areAllRequiredRegulationsChecked());
    }

    /**
     * An empty code field and the pay button back in place of the loader.
     */
    public void resetView() {
        codeEdit.setText("");
        loader.setVisibility(GONE);
        setPayButtonVisibility(true);
        updatePayButtonState();
    }

    @Override
    public void resetViewStateForCategories() {
        super.resetViewStateForCategories();
        resetView();
    }

    public void setLoaderColor(int color) {
        // Transparent is taken as no colour given, leaving the loader's own tint.
        if (color != Color.TRANSPARENT) {
            loader.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    public void setCodeTextColor(int color) {
        codeEdit.setTextColor(color);
    }

    public void setCodeBackgroundColor(int color) {
        codeEdit.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
