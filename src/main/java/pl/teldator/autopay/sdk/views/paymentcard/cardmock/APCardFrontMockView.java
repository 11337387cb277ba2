/*
 * Draws the front face of a card mock: a tinted background, a brand icon, the number, owner and
 * expiry texts, and an auto-payment marker. Each constructor inflates the layout, then initViews
 * looks up the child views and applies the unknown style, so the setters work right after
 * construction. setCardType picks an icon, a background color and a text color and passes them to
 * applyCardStyle, which tints the texts and the auto-payment icon alike. The text setters first
 * show a placeholder background for empty values and then set the text.
 */
package pl.teldator.autopay.sdk.views.paymentcard.cardmock;

import app.support.SdkUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.model.card.CardType;

import pl.garrofen.R;

public final class APCardFrontMockView extends LinearLayout {
    public APCardMockView cardBackground;
    public AppCompatTextView cardNumberView;
    public AppCompatTextView cardOwnerView;
    public AppCompatTextView cardExpDateView;
    public AppCompatImageView cardIcon;
    public AppCompatImageView autoPaymentIcon;

    public APCardFrontMockView(Context context) {
        super(context);
        setLayout(context);
        initViews();
    }

    private int getUnknownCardBackgroundColor() {
        return SdkUtils.isNightMode(getContext()) ?
                R.color.ap_card_unknown_dark :
                R.color.ap_card_unknown;
    }

    /**
     * Gives the unknown style a text color that contrasts with its background in each theme. Known
     * card types always use white.
     */
    private int getUnknownCardTextColor() {
        return SdkUtils.isNightMode(getContext()) ?
                android.R.color.white :
                android.R.color.black;
    }

    private void setLayout(Context context) {
        inflate(context, R.layout.ap_layout_card_front, this);
    }

    public final void initViews() {
        cardBackground = findViewById(R.id.ap_card_background);
        autoPaymentIcon = findViewById(R.id.ap_auto_payment_icon);
        cardIcon = findViewById(R.id.ap_card_icon);
        cardNumberView = findViewById(R.id.ap_card_number);
        cardOwnerView = findViewById(R.id.ap_card_owner);
        cardExpDateView = findViewById(R.id.ap_card_exp_date);
        setCardType(CardType.UNKNOWN);
    }

    public void setAutoPayment(boolean active) {
        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the face does not
        // shift when auto payment is toggled.
        autoPaymentIcon.setVisibility(active ? VISIBLE : INVISIBLE);
    }

    public void setCardExpDate(String expDate) {
        // A null expiry date throws inside updateTextBackground, and the catch skips setText, so
        // the previous text stays. The number and owner setters behave the same way.
        try {
            updateTextBackground(cardExpDateView, expDate);
            cardExpDateView.setText(expDate);
        } catch (Exception ignore) {
        }
    }

    public void setCardNumber(String number) {
        try {
            updateTextBackground(cardNumberView, number);
            // Widens each single space to three for display, so "1234 5678" becomes "1234   5678".
            // The placeholder check above uses the unwidened value.
            number = number.replaceAll(" ", "   ");
            cardNumberView.setText(number);
        } catch (Exception ignore) {
        }
    }

    public void setCardOwner(String owner) {
        try {
            updateTextBackground(cardOwnerView, owner);
            cardOwnerView.setText(owner);
        } catch (Exception ignore) {
        }
    }

    public void setCardOwnerVisibility(boolean isVisibility) {
        cardOwnerView.setVisibility(isVisibility ? VISIBLE : INVISIBLE);
    }

    public void setCardType(CardType type) {
        try {
            switch (type) {
                case VISA:
                    cardIcon.setVisibility(VISIBLE);
                    applyCardStyle(R.drawable.ap_ic_card_visa, R.color.ap_card_visa, android.R.color.white);
                    break;
                case MAESTRO:
                    cardIcon.setVisibility(VISIBLE);
                    applyCardStyle(R.drawable.ap_ic_card_maestro, R.color.ap_card_maestro, android.R.color.white);
                    break;
                case MASTERCARD:
                    cardIcon.setVisibility(VISIBLE);
                    applyCardStyle(R.drawable.ap_ic_card_mastercard, R.color.ap_card_mastercard, android.R.color.white);
                    break;
                case UNKNOWN:
                default:
                    // The brand icon is hidden, yet applyCardStyle still loads the unknown
                    // drawable and applies the theme-dependent colors.
                    cardIcon.setVisibility(INVISIBLE);
                    applyCardStyle(R.drawable.ap_ic_card_unknown, getUnknownCardBackgroundColor(), getUnknownCardTextColor());
            }
        } catch (Exception ignore) {
        }
    }

    public APCardFrontMockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
        initViews();
    }

    public APCardFrontMockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayout(context);
        initViews();
    }

    /**
     * Takes resource ids. textColor is resolved through ContextCompat once for the icon tint and
     * once for the three text views. background is passed as an id to APCardMockView, which
     * animates the change.
     */
    public final void applyCardStyle(int iconDrawable, int background, int textColor) {
        if (getContext() == null) return;
        autoPaymentIcon.setColorFilter(ContextCompat.getColor(getContext(), textColor));
        cardIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconDrawable));
        cardBackground.setBackground(background);
        setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    private void setTextColor(int textColor) {
        cardNumberView.setTextColor(textColor);
        cardOwnerView.setTextColor(textColor);
        cardExpDateView.setTextColor(textColor);
    }

    /**
     * Shows the placeholder drawable only while the text is empty and clears the background once
     * text is present. The text must not be null.
     */
    public final void updateTextBackground(AppCompatTextView textView, String text) {
        if (getContext() == null) return;
        //noinspection deprecation
        textView.setBackgroundDrawable(text.isEmpty() ?
                ContextCompat.getDrawable(getContext(), R.drawable.ap_card_text_background) :
                null);
    }

    public APCardFrontMockView(Context context, AttributeSet attrs, int defStyle, int defResources) {
        super(context, attrs, defStyle, defResources);
        setLayout(context);
        initViews();
    }
}
