/*
 * Formats whichever card-form field it is attached to as the user types, choosing the rule by
 * comparing editText with the view's edits by identity. afterTextChanged strips non-digits,
 * truncates and reinserts separators, and writes the result back only when it differs. It then
 * mirrors the value on the card mock, clears an error shown on the matching layout and asks the
 * view to recheck the pay button. A field that matches none of the number, expiry or CVV edits
 * keeps its text as typed.
 */
package sdkui.shared.internal.core.views.paymentcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import app.model.card.CardType;
import app.support.SdkUtils;
import pl.teldator.autopay.sdk.views.paymentcard.APBasePaymentCardView;

/**
 * Keeps one field of the card form in shape while typing (the number in groups of four digits,
 * the expiry date as MM/yy, a three-digit CVV), mirrors it on the card mock, clears the field's
 * error and updates the pay button.
 */
public class CardNumberTextWatcher implements TextWatcher {

    private final APBasePaymentCardView view;
    private final TextInputEditText editText;
    /**
     * Set while this watcher rewrites the text itself. replace calls afterTextChanged again, and
     * this flag makes that nested call return at once.
     */
    private boolean formatting;

    public CardNumberTextWatcher(APBasePaymentCardView view, TextInputEditText editText) {
        this.view = view;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (formatting) {
            return;
        }
        String value = text.toString();
        String formatted = value;
        TextInputLayout layout;
        if (editText == view.cardNumberEdit) {
            // At most 19 digits are kept. A space follows a full group of four only when another
            // digit comes after it, so "12345678" becomes "1234 5678" with no trailing space.
            formatted = digits(value, 19).replaceAll("(\\d{4})(?=\\d)", "$1 ");
            layout = view.cardNumberLayout2;
        } else if (editText == view.expDateEdit) {
            String digits = digits(value, 4);
            // At most four digits are kept, and the slash appears only once a third digit exists:
            // "1225" becomes "12/25", while "12/" typed by hand becomes "12".
            formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
            layout = view.expDateLayout;
        } else if (editText == view.cvvEdit) {
            formatted = digits(value, 3);
            layout = view.cardNumberLayout;
        } else {
            layout = view.ownerLayout;
        }
        // The text is replaced only on a difference, and the flag is set just for the duration of
        // replace.
        if (!formatted.equals(value)) {
            formatting = true;
            text.replace(0, text.length(), formatted);
            formatting = false;
        }
        updateCardMock(formatted);
        if (layout.isErrorEnabled()) {
            view.clearError(layout);
        }
        view.updatePayButtonState();
    }

    private void updateCardMock(String value) {
        // With no pager adapter the mock is skipped. The field's formatting, error clearing and
        // button update still run.
        if (view.pagerAdapter == null) {
            return;
        }
        if (editText == view.cardNumberEdit) {
            // The group spaces are removed before the card type is detected and before the number
            // is formatted again for the mock.
            String digits = value.replace(" ", "");
            view.pagerAdapter.frontCardView.setCardNumber(SdkUtils.formatCardNumber(digits));
            view.pagerAdapter.frontCardView.setCardType(CardType.fromNumber(digits));
            view.pagerAdapter.backCardView.setCardType(CardType.fromNumber(digits));
        } else if (editText == view.ownerEdit) {
            view.pagerAdapter.frontCardView.setCardOwner(value.toUpperCase(Locale.ROOT));
        } else if (editText == view.expDateEdit) {
            view.pagerAdapter.frontCardView.setCardExpDate(value);
        }
    }

    /**
     * Keeps only digits and cuts them to max, so "4111-1111" with max 4 gives "4111".
     */
    private static String digits(String value, int max) {
        String digits = value.replaceAll("\\D", "");
        return digits.length() > max ? digits.substring(0, max) : digits;
    }
}
