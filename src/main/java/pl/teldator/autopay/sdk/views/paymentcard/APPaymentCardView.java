package pl.teldator.autopay.sdk.views.paymentcard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card payment form: number, owner, expiry date and CVV, with the card mock.
 */
public final class APPaymentCardView extends APBasePaymentCardView {

    public APPaymentCardView(Context context) {
        super(context);
    }

    public APPaymentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APPaymentCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
