/*
 * Draws the back face of a card mock as a rounded background tinted by card type. Every
 * constructor inflates the layout and finds the background view before calling setCardType. That
 * call starts the card in the unknown style, and Visa, Maestro and Mastercard each map to their
 * own color resource.
 */
package pl.teldator.autopay.sdk.views.paymentcard.cardmock;

import app.support.SdkUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.model.card.CardType;

import pl.garrofen.R;

public final class APCardBackMockView extends LinearLayout {
    public APCardMockView cardBackground;

    public APCardBackMockView(Context context) {
        super(context);
        setLayout(context);
        initViews();
    }

    /**
     * Returns a color resource id, not a resolved color, because APCardMockView resolves the id
     * when it builds its drawable. Night mode picks the darker variant.
     */
    private int getUnknownCardBackgroundColor() {
        return SdkUtils.isNightMode(getContext()) ?
                R.color.ap_card_unknown_dark :
                R.color.ap_card_unknown;
    }

    private void setLayout(Context context) {
        inflate(context, R.layout.ap_layout_card_back, this);
    }

    public final void initViews() {
        cardBackground = findViewById(R.id.ap_card_background);
        setCardType(CardType.UNKNOWN);
    }

    public void setCardType(CardType type) {
        try {
            switch (type) {
                case VISA:
                    cardBackground.setBackground(R.color.ap_card_visa);
                    break;
                case MAESTRO:
                    cardBackground.setBackground(R.color.ap_card_maestro);
                    break;
                case MASTERCARD:
                    cardBackground.setBackground(R.color.ap_card_mastercard);
                    break;
                // Any other type, including UNKNOWN, gets the neutral color. A null type makes the
                // switch throw, and the catch leaves the background unchanged.
                default:
                    cardBackground.setBackground(getUnknownCardBackgroundColor());
            }
        } catch (Exception ignore) {
        }
    }

    public APCardBackMockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
        initViews();
    }

    public APCardBackMockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayout(context);
        initViews();
    }

    public APCardBackMockView(Context context, AttributeSet attrs, int defStyle, int defResources) {
        super(context, attrs, defStyle, defResources);
        setLayout(context);
        initViews();
    }
}
