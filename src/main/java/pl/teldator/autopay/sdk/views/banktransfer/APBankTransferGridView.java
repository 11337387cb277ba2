/*
 * Shows one tile for each bank given to setData, lets the payer select one, and hands the bank and
 * the payment parameters to the callback on pay. Selecting a tile marks only that tile and calls
 * the base's onGatewaySelected, which loads that bank's regulations. The pay button is enabled
 * only with a selected bank, a callback and every required regulation ticked. The base constructor
 * calls setLayout and initViews, so the grid is bound before setData can run.
 */
package pl.teldator.autopay.sdk.views.banktransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.garrofen.R;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.views.base.APPaymentMethodView;
import pl.teldator.autopay.sdk.views.base.APPaymentMethodViewCallback;

/**
 * Bank transfer: a grid of the banks (PBL gateways); the payer picks one and pays with GatewayID.
 */
public final class APBankTransferGridView extends APPaymentMethodView {

    public GridLayout banksGrid;
    public APPaymentMethodViewCallback callback;

    public APBankTransferGridView(Context context) {
        super(context);
    }

    public APBankTransferGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayout(Context context) {
        LinearLayout.inflate(context, R.layout.ap_layout_bank_transfer, this);
    }

    @Override
    public void initViews() {
        initBaseViews();
        banksGrid = findViewById(R.id.ap_banks_grid);
        setTextViewDarkModeIfEnable(findViewById(R.id.ap_header));
        setPayButtonOnClickListener(v -> {
            // GatewayID first, then RegulationID when any regulation is ticked; the keys differ,
            // so neither replaces the other.
            Map<String, String> params = new HashMap<>();
            params.put("GatewayID", Long.toString(gateway.getGatewayId()));
            params.putAll(getRegulationsParams());
            callback.onPayClick(gateway, params);
            onPayButtonClicked();
        });
    }

    public void setCallback(APPaymentMethodViewCallback callback) {
        this.callback = callback;
    }

    /**
     * One tile a bank, none selected.
     */
    public void setData(List<APGateway> banks, APConfig config) {
        // Stored on the base so later selections can fetch the bank's regulations; with a null
        // config the base fetches none and treats them as loaded.
        this.config = config;
        // Old tiles are removed first, so calling setData again replaces the banks instead of
        // adding to them.
        banksGrid.removeAllViews();
        for (APGateway bank : banks) {
            TextView tile = new TextView(getContext());
            tile.setText(bank.getGatewayName());
            tile.setGravity(Gravity.CENTER);
            tile.setMinHeight(getResources().getDimensionPixelSize(R.dimen.ap_tile_height));
            tile.setBackgroundResource(R.drawable.ap_tile_background);
            // The tag holds the gateway object so select can find its tile by identity.
            tile.setTag(bank);
            tile.setOnClickListener(v -> select(bank));
            // Width 0 with a column weight of 1 lets the grid share its width equally among the
            // columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            banksGrid.addView(tile, params);
        }
        // Leaves no bank selected and no regulations shown, which keeps the pay button disabled.
        onGatewaySelected(null);
    }

    private void select(APGateway bank) {
        for (int i = 0; i < banksGrid.getChildCount(); i++) {
            // Compared by reference, so only the tapped tile is selected and every other one is
            // cleared.
            banksGrid.getChildAt(i).setSelected(banksGrid.getChildAt(i).getTag() == bank);
        }
        onGatewaySelected(bank);
    }

    @Override
    public void updatePayButtonState() {
        setPayButtonEnable(gateway != null && callback != null && areAllRequiredRegulationsChecked());
    }

    @Override
    public void resetViewStateForCategories() {
        for (int i = 0; i < banksGrid.getChildCount(); i++) {
            banksGrid.getChildAt(i).setSelected(false);
        }
        gateway = null;
        super.resetViewStateForCategories();
    }
}
