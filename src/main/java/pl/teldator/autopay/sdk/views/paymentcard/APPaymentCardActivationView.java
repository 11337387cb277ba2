/*
 * Shows the payment card form for activating one automatic card payment. It hides the inherited
 * header, relabels the pay button with the next string and adds an optional activation message.
 * The message's text, color and pixel size come from layout attributes through readStyleAttributes
 * or from the public setters. A null or empty text hides the message, and a zero color or size
 * keeps the current styling. setData limits the inherited list-based setup to a single gateway,
 * checked against the auto payment card type.
 */
package pl.teldator.autopay.sdk.views.paymentcard;

import app.support.SdkUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collections;

import pl.garrofen.R;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.utils.APLog;

public final class APPaymentCardActivationView extends APBasePaymentCardView {
    public AppCompatTextView activationInfoView;

    public APPaymentCardActivationView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.ap_header).setVisibility(GONE);
        // This view must be found before any activation setter runs, because each setter uses it
        // without a null check.
        activationInfoView = findViewById(R.id.ap_activation_info);
        setPayButtonText(getContext().getString(R.string.ap_next));
    }

    public void setActivationText(String activationText) {
        if (activationText == null || activationText.isEmpty()) {
            activationInfoView.setVisibility(GONE);
            return;
        }

        activationInfoView.setVisibility(VISIBLE);
        activationInfoView.setText(activationText);
    }

    public void setActivationTextColor(int color) {
        // Zero is the default that readStyleAttributes passes when no color is set, so it means
        // keep the current color. As a result, a fully transparent color cannot be applied through
        // this setter.
        if (color != 0) {
            activationInfoView.setTextColor(color);
        }
    }

    public void setActivationTextSize(int textSize) {
        if (textSize > 0) {
            activationInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setData(APGateway gateway, APConfig config) {
        // Wraps the gateway in one-element lists so the shared validation checks it against the
        // single accepted type before the base view receives it.
        SdkUtils.validateGateways(Collections.singletonList(gateway),
                Collections.singletonList(APGateway.APGatewayTypeEnum.AUTO_PAYMENT_CARD));

        super.setData(Collections.singletonList(gateway), config);
    }

    public APPaymentCardActivationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APPaymentCardActivationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public APPaymentCardActivationView(Context context, AttributeSet attrs, int defStyle, int defResources) {
        super(context, attrs, defStyle, defResources);
    }

    @Override
    public void readStyleAttributes(Context context, AttributeSet attrs) {
        super.readStyleAttributes(context, attrs);
        // With no attributes there is nothing to read, and no TypedArray is obtained, so no
        // recycle is needed.
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.APPaymentCardActivationView
        );

        try {
            String activationText = a.getString(R.styleable.APPaymentCardActivationView_activationText);
            int activationTextColor = a.getColor(R.styleable.APPaymentCardActivationView_activationTextColor, 0);
            int activationTextSize = a.getDimensionPixelSize(R.styleable.APPaymentCardActivationView_activationTextSize, 0);

            setActivationText(activationText);
            setActivationTextColor(activationTextColor);
            setActivationTextSize(activationTextSize);
        } catch (Exception e) {
            APLog.e("APPaymentCardActivationView", "Problem while analyzing activation text attrs: ", e);
        }
        a.recycle();
    }
}
