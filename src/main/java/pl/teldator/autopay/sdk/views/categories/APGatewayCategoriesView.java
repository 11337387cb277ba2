/*
 * Builds the payer's choice of payment method from a gateway list and switches between that choice
 * and one method's form. setData sorts gateways into categoryViews, showCategories turns that map
 * into one button per entry and hides every method view, and selectCategory shows one view with
 * the change row. That row's click runs deselectCategory, which clears the forms and returns to
 * the list. Pay clicks from the BLIK, bank transfer and card views reach the host only through the
 * relays setCallback installs.
 */
package pl.teldator.autopay.sdk.views.categories;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.garrofen.R;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway.APGatewayTypeEnum;
import pl.teldator.autopay.sdk.views.banktransfer.APBankTransferGridView;
import pl.teldator.autopay.sdk.views.base.APOperatorsAndCertsView;
import pl.teldator.autopay.sdk.views.base.APPaymentMethodView;
import pl.teldator.autopay.sdk.views.blik.APBlikView;
import pl.teldator.autopay.sdk.views.googlepay.APGooglePayView;
import pl.teldator.autopay.sdk.views.paymentcard.APPaymentCardView;

/**
 * The payment methods a gateway list offers, as categories (BLIK, bank transfer, card, Google
 * Pay): picking one shows its view and a "change payment form" row that goes back to the list.
 * Its first child holds, in order, the categories, the BLIK, bank transfer, card and Google Pay
 * views, and the operators' marks (child 5).
 */
public final class APGatewayCategoriesView extends LinearLayout {

    public LinearLayout categoriesLayout;
    public View changePaymentFormButton;
    public TextView changePaymentFormText;
    public APBlikView blikView;
    public APBankTransferGridView bankTransferGridView;
    public APPaymentCardView paymentCardView;
    public APGooglePayView googlePayView;
    public APOperatorsAndCertsView operatorsAndCertsView;
    public APGatewayCategoriesViewCallback callback;
    /** The views of the categories offered, by type (CARD stands for both card types). */
    public final Map<APGatewayTypeEnum, APPaymentMethodView> categoryViews = new LinkedHashMap<>();

    public APGatewayCategoriesView(Context context) {
        super(context);
        init(context);
    }

    public APGatewayCategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.ap_layout_gateway_categories, this);
        categoriesLayout = findViewById(R.id.ap_categories);
        changePaymentFormButton = findViewById(R.id.ap_change_payment_form);
        changePaymentFormText = findViewById(R.id.ap_change_payment_form_text);
        blikView = findViewById(R.id.ap_blik_view);
        bankTransferGridView = findViewById(R.id.ap_bank_transfer_view);
        paymentCardView = findViewById(R.id.ap_payment_card_view);
        googlePayView = findViewById(R.id.ap_google_pay_view);
        operatorsAndCertsView = findViewById(R.id.ap_operators_and_certs);
        // The change row leads back to the list, clearing what was typed in the method views on
        // the way.
        changePaymentFormButton.setOnClickListener(v -> deselectCategory());
    }

    public void setCallback(APGatewayCategoriesViewCallback callback) {
        this.callback = callback;
        // Each view gets its own relay to the matching method of callback, and the Google Pay view
        // gets none; a non-null callback is also one of BLIK's conditions for enabling its pay
        // button.
        blikView.setCallback((gateway, params) -> callback.onBlikPayClick(gateway, params));
        bankTransferGridView.setCallback((gateway, params) -> callback.onBankTransferPayClick(gateway, params));
        paymentCardView.setCallback((gateway, params) -> callback.onPaymentCardPayClick(gateway, params));
    }

    /**
     * Offers a category for each gateway type in the list: BLIK and Google Pay with their first
     * gateway, bank transfer with all banks, card with the card gateways. Google Pay only where it
     * is ready.
     */
    public void setData(List<APGateway> gateways, APConfig config) {
        List<APGateway> banks = new ArrayList<>();
        List<APGateway> cards = new ArrayList<>();
        // Cleared so a second call offers only the new list's categories; insertion order sets the
        // button order, which comes out as BLIK, bank transfer, card, then Google Pay when it is
        // added later.
        categoryViews.clear();
        for (APGateway gateway : gateways) {
            switch (gateway.getGatewayType()) {
                case BLIK:
                    if (!categoryViews.containsKey(APGatewayTypeEnum.BLIK)) {
                        blikView.setData(gateway, config);
                        categoryViews.put(APGatewayTypeEnum.BLIK, blikView);
                    }
                    break;
                case PBL:
                    banks.add(gateway);
                    break;
                case CARD:
                case AUTO_PAYMENT_CARD:
                    cards.add(gateway);
                    break;
                // Unlike BLIK, every Google Pay gateway is passed to the view in list order, and
                // no category is added here; that waits for checkReady below.
                case GOOGLE_PAY:
                    googlePayView.setData(gateway, config);
                    break;
            }
        }
        // Bank transfer and card categories exist only when at least one gateway of their kind
        // came in, so a list of only PBL gateways gives a single bank transfer button.
        if (!banks.isEmpty()) {
            bankTransferGridView.setData(banks, config);
            categoryViews.put(APGatewayTypeEnum.PBL, bankTransferGridView);
        }
        if (!cards.isEmpty()) {
            paymentCardView.setData(cards, config);
            categoryViews.put(APGatewayTypeEnum.CARD, paymentCardView);
        }
        // Shown now without Google Pay, so the list is usable while the readiness answer is
        // pending.
        showCategories();
        // The check needs a gateway given to the Google Pay view and an activity from the card
        // view; without either, Google Pay is not offered.
        if (googlePayView.gateway != null && paymentCardView.getActivity() != null) {
            APGooglePayView.checkReady(paymentCardView.getActivity(), isReady -> {
                if (isReady) {
                    categoryViews.put(APGatewayTypeEnum.GOOGLE_PAY, googlePayView);
                    // Rebuilds every button so Google Pay joins the end of the list.
                    showCategories();
                }
            });
        }
    }

    private void showCategories() {
        // Old buttons go first, so repeated calls do not stack duplicates.
        categoriesLayout.removeAllViews();
        for (Map.Entry<APGatewayTypeEnum, APPaymentMethodView> category : categoryViews.entrySet()) {
            Button button = new MaterialButton(getContext());
            button.setText(categoryName(category.getKey()));
            button.setOnClickListener(v -> selectCategory(category.getKey()));
            categoriesLayout.addView(button);
        }
        categoriesLayout.setVisibility(VISIBLE);
        changePaymentFormButton.setVisibility(GONE);
        // All four views are hidden, offered or not, so only the category list stays on screen.
        for (APPaymentMethodView view : new APPaymentMethodView[]{blikView, bankTransferGridView, paymentCardView, googlePayView}) {
            view.setVisibility(GONE);
        }
    }

    private static int categoryName(APGatewayTypeEnum type) {
        switch (type) {
            case BLIK:
                return R.string.ap_category_blik;
            case PBL:
                return R.string.ap_category_bank_transfer;
            case GOOGLE_PAY:
                return R.string.ap_category_google_pay;
            default:
                return R.string.ap_category_card;
        }
    }

    public void selectCategory(APGatewayTypeEnum type) {
        categoriesLayout.setVisibility(GONE);
        changePaymentFormButton.setVisibility(VISIBLE);
        // type must be a key in categoryViews, that is, one of the buttons shown.
        categoryViews.get(type).setVisibility(VISIBLE);
        if (callback != null) {
            callback.onCategorySelected(type);
        }
    }

    private void deselectCategory() {
        // Forms are reset before the list is rebuilt and before the host hears of it, so a method
        // picked again opens empty.
        resetAllViewsState();
        showCategories();
        if (callback != null) {
            callback.onCategoryDeselected();
        }
    }

    /**
     * Every payment method view back to an untouched form.
     */
    public void resetAllViewsState() {
        // Only offered views are reset; a method view left out of the last setData keeps its
        // state.
        for (APPaymentMethodView view : categoryViews.values()) {
            view.resetViewStateForCategories();
        }
    }
}
