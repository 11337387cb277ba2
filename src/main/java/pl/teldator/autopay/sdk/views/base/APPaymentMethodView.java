/*
 * Drives the pay button and the regulations of every payment method view. A subclass selects a
 * gateway through onGatewaySelected, which clears the ticked regulations, fetches the gateway's
 * regulations through RegulationsPresenter and re-renders them. Ticking a checkbox records the
 * regulation's id in checkedRegulationIds, and each change calls updatePayButtonState. Rendering
 * rebuilds the label views from regulations, checkedRegulationIds, regulationsExpanded and the
 * style fields, so the style setters take effect at the next render, which applyRegulationsStyle
 * starts. getRegulationsParams turns the ticked ids into the RegulationID parameter a pay click
 * sends.
 */
package pl.teldator.autopay.sdk.views.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.presenter.RegulationsPresenter;
import app.support.SdkUtils;
import pl.garrofen.R;
import pl.teldator.autopay.sdk.callbacks.APRegulationsCallback;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.enums.APRegulationPositionEnum;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.model.regulations.items.APRegulation;
import pl.teldator.autopay.sdk.model.regulations.items.APRegulationLabel;
import pl.teldator.autopay.sdk.utils.APLog;

/**
 * Base of the views a payer pays with (BLIK, bank transfer, card, Google Pay): a pay button and the
 * selected gateway's regulations above and below it, with a checkbox where the payer must accept
 * one. Each subclass inflates its layout (holding ap_pay_button, ap_regulations_top,
 * ap_regulations_bottom and ap_regulations_more_less) in setLayout and binds it in initViews.
 */
public abstract class APPaymentMethodView extends LinearLayout {

    /**
     * Lines a label shows while collapsed; expanding lifts the limit to Integer.MAX_VALUE.
     */
    private static final int COLLAPSED_REGULATION_LINES = 2;

    public APConfig config;
    /** The gateway the regulations are shown for. */
    public APGateway gateway;
    public MaterialButton payButton;
    public LinearLayout regulationsTopLayout;
    public LinearLayout regulationsBottomLayout;
    public TextView regulationsMoreLess;

    public List<APRegulation> regulations = new ArrayList<>();
    /**
     * Ids of the regulations whose checkbox is ticked; rendering reads it to restore each
     * checkbox, so ticks survive a re-render, a collapse and an expand.
     */
    public final Set<Long> checkedRegulationIds = new HashSet<>();
    /**
     * False from a selection until the gateway's regulations arrive, which keeps the pay button
     * disabled meanwhile.
     */
    private boolean regulationsLoaded;
    public boolean regulationsExpanded;
    /**
     * Regulation text size in pixels; 0, the starting value, keeps the default size.
     */
    public float regulationTextSize;
    public int regulationTextColor;
    public int regulationLinksColor;

    public APPaymentMethodView(Context context) {
        super(context);
        init(context, null);
    }

    public APPaymentMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public APPaymentMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public APPaymentMethodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Runs inside this class's constructor, before a subclass's field initializers, so a subclass
     * field assigned in initViews must have no initializer or the initializer would overwrite it
     * afterwards. This class's own fields are already set here, and initViews can find the views
     * setLayout inflated.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setLayout(context);
        initViews();
        readStyleAttributes(context, attrs);
    }

    public abstract void setLayout(Context context);

    public abstract void initViews();

    /**
     * Reads the view's styled attributes; this base has none.
     */
    public void readStyleAttributes(Context context, AttributeSet attrs) {
    }

    public final void initBaseViews() {
        payButton = findViewById(R.id.ap_pay_button);
        regulationsTopLayout = findViewById(R.id.ap_regulations_top);
        regulationsBottomLayout = findViewById(R.id.ap_regulations_bottom);
        regulationsMoreLess = findViewById(R.id.ap_regulations_more_less);
        regulationsMoreLess.setOnClickListener(this::onRegulationsToggle);
        payButton.setEnabled(false);
    }

    public final Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until one is an Activity; returns null when the chain ends
        // without one, as for an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public final void setPayButtonOnClickListener(OnClickListener listener) {
        payButton.setOnClickListener(listener);
    }

    /**
     * Called after each valid pay click has been handed on.
     */
    public void onPayButtonClicked() {
        clearFocus();
    }

    public final void setPayButtonWidth(int width) {
        // Only positive pixel widths apply, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // ignored.
        if (width > 0) {
            payButton.getLayoutParams().width = width;
            payButton.requestLayout();
        }
    }

    public final int getPayButtonWidth() {
        return payButton.getWidth();
    }

    public final void setPayButtonText(String text) {
        payButton.setText(text);
    }

    public final void setPayButtonVisibility(boolean visible) {
        // INVISIBLE keeps the button's space, so hiding it does not shift the views around it.
        payButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public final void setPayButtonEnable(boolean enabled) {
        payButton.setEnabled(enabled);
    }

    /**
     * Disables the button, or gives it back the state the form allows.
     */
    public final void setPayButtonEnabledOrNot(boolean enabled) {
        if (enabled) {
            updatePayButtonState();
        } else {
            setPayButtonEnable(false);
        }
    }

    /**
     * Enables the pay button once a gateway is selected and its required regulations accepted.
     */
    public void updatePayButtonState() {
        setPayButtonEnable(gateway != null && areAllRequiredRegulationsChecked());
    }

    /**
     * Back to an untouched form when the payer leaves this payment method.
     */
    public void resetViewStateForCategories() {
        // Cleared before rendering, since rendering reads the set to tick each checkbox.
        checkedRegulationIds.clear();
        renderRegulations();
        updatePayButtonState();
    }

    /**
     * Shows the regulations of the gateway (none for null), in the device's language.
     */
    public void onGatewaySelected(APGateway gateway) {
        this.gateway = gateway;
        regulations = new ArrayList<>();
        checkedRegulationIds.clear();
        // With no config nothing is fetched, so the regulations count as loaded and the button
        // depends on the gateway alone. With a config the button stays disabled until the answer
        // arrives, and stays so if loading fails, since onError only logs.
        regulationsLoaded = config == null;
        // Renders the empty state at once, so the previous gateway's regulations disappear while
        // the new ones load.
        renderRegulations();
        updatePayButtonState();
        if (gateway == null || config == null) {
            return;
        }
        // Asks for the regulations in the device's language code, for example "en" or "pl".
        new RegulationsPresenter(config, new APRegulationsCallback() {
            @Override
            public void onDataReceived(List<APRegulation> received) {
                // An answer for a gateway that is no longer selected is dropped.
                if (APPaymentMethodView.this.gateway != gateway) {
                    return;
                }
                regulations = received;
                regulationsLoaded = true;
                renderRegulations();
                updatePayButtonState();
            }

            @Override
            public void onError(APError error) {
                APLog.e("APPaymentMethodView", "Regulations not loaded: " + error);
            }
        }, gateway, Locale.getDefault().getLanguage()).execute();
    }

    public final boolean isRegulationsVisible() {
        // Reports whether the texts are expanded, not whether any regulation is shown.
        return regulationsExpanded;
    }

    /**
     * Shows the regulations' full texts, or their first lines.
     */
    public void onRegulationsToggle(View view) {
        // Flips one flag for every label and re-renders; the ticked ids are kept.
        regulationsExpanded = !regulationsExpanded;
        renderRegulations();
    }

    /**
     * A regulation blocks payment when any of its labels shows a required checkbox and its id is
     * not ticked; one tick covers every label of the regulation. Example: regulations [5 with a
     * required checkbox, 9 without one] with ticked {5} give true, with ticked {} false. A loaded,
     * empty list gives true.
     */
    public final boolean areAllRequiredRegulationsChecked() {
        if (!regulationsLoaded) {
            return false;
        }
        for (APRegulation regulation : regulations) {
            for (APRegulationLabel label : regulation.getLabelList()) {
                if (label.isShowCheckbox() && label.isCheckboxRequired() && !checkedRegulationIds.contains(regulation.getRegulationId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * RegulationID: the ids of the accepted regulations, comma-separated; nothing when none is.
     */
    public final Map<String, String> getRegulationsParams() {
        // An immutable empty map when nothing is ticked, so callers can putAll it without adding
        // an empty RegulationID.
        if (checkedRegulationIds.isEmpty()) {
            return Collections.emptyMap();
        }
        List<String> ids = new ArrayList<>();
        // Ids follow the order of regulations, not of ticking: regulations [5, 12] with ticked
        // {12, 5} give "5,12".
        for (APRegulation regulation : regulations) {
            if (checkedRegulationIds.contains(regulation.getRegulationId())) {
                ids.add(Long.toString(regulation.getRegulationId()));
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("RegulationID", String.join(",", ids));
        return params;
    }

    /**
     * Stored only; the next render, such as the one applyRegulationsStyle starts, applies it, as
     * for the text and links colors below.
     */
    public void setRegulationTextSize(float textSize) {
        regulationTextSize = textSize;
    }

    public void setRegulationTextColor(int color) {
        regulationTextColor = color;
    }

    public void setRegulationMoreLessTextSize(float textSize) {
        // Applied at once, in pixels; 0 or less keeps the current size.
        if (textSize > 0) {
            regulationsMoreLess.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Zero colors links with the theme's primary color.
     */
    public void setRegulationLinksColor(int color) {
        regulationLinksColor = color;
    }

    public void applyRegulationsStyle() {
        renderRegulations();
    }

    public final void setTextViewDarkModeIfEnable(View view) {
        // Only in night mode and only for a TextView; any other view, or null, is left as it is.
        if (view instanceof TextView && SdkUtils.isNightMode(getContext())) {
            ((TextView) view).setTextColor(Color.WHITE);
        }
    }

    public final void setImageViewDarkModeIfEnable(ImageView view) {
        if (view != null && SdkUtils.isNightMode(getContext())) {
            view.setColorFilter(Color.WHITE);
        }
    }

    private void renderRegulations() {
        renderRegulations(regulationsTopLayout, APRegulationPositionEnum.TOP);
        renderRegulations(regulationsBottomLayout, APRegulationPositionEnum.BOTTOM);
        // The more/less toggle is hidden when there are no regulations to expand.
        regulationsMoreLess.setVisibility(regulations.isEmpty() ? GONE : VISIBLE);
        regulationsMoreLess.setText(regulationsExpanded ? R.string.ap_regulations_less : R.string.ap_regulations_more);
    }

    private void renderRegulations(LinearLayout container, APRegulationPositionEnum placement) {
        // Cleared first, so each render rebuilds the labels instead of adding to them.
        container.removeAllViews();
        for (APRegulation regulation : SdkUtils.filterRegulationsByPlacement(regulations, placement)) {
            for (APRegulationLabel label : regulation.getLabelList()) {
                TextView labelView;
                // A CheckBox is a TextView, so both kinds share the text and style setup below.
                if (label.isShowCheckbox()) {
                    CheckBox checkBox = new CheckBox(getContext());
                    // Ticked before the listener is set, so restoring the state neither changes
                    // the set nor calls updatePayButtonState.
                    checkBox.setChecked(checkedRegulationIds.contains(regulation.getRegulationId()));
                    // Keeps the id of the regulation, not of the label, so ticking any of its
                    // checkboxes accepts the whole regulation.
                    checkBox.setOnCheckedChangeListener((button, checked) -> {
                        if (checked) {
                            checkedRegulationIds.add(regulation.getRegulationId());
                        } else {
                            checkedRegulationIds.remove(regulation.getRegulationId());
                        }
                        updatePayButtonState();
                    });
                    labelView = checkBox;
                } else {
                    labelView = new TextView(getContext());
                }
                // The label's HTML becomes styled text whose links SdkUtils.colorLinks colors with
                // regulationLinksColor; LinkMovementMethod then makes them tappable.
                labelView.setText(SdkUtils.colorLinks(getContext(),
                        new SpannableString(Html.fromHtml(label.getText(), Html.FROM_HTML_MODE_COMPACT)), regulationLinksColor));
                labelView.setMovementMethod(LinkMovementMethod.getInstance());
                labelView.setMaxLines(regulationsExpanded ? Integer.MAX_VALUE : COLLAPSED_REGULATION_LINES);
                // A size of 0 or less and a color of 0 keep the view's own defaults, so an unset
                // style changes nothing.
                if (regulationTextSize > 0) {
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, regulationTextSize);
                }
                if (regulationTextColor != 0) {
                    labelView.setTextColor(regulationTextColor);
                }
                container.addView(labelView);
            }
        }
    }
}
