package sdkui.shared.internal.core.views.validation;

/**
 * A card number is 13 to 19 digits that pass the Luhn check.
 */
public final class CardNumberValidator {

    private CardNumberValidator() {
    }

    public static boolean isInvalid(String cardNumber) {
        if (cardNumber == null || cardNumber.length() < 13 || cardNumber.length() > 19 || !cardNumber.matches("\\d+")) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < cardNumber.length(); i++) {
            int digit = cardNumber.charAt(cardNumber.length() - 1 - i) - '0';
            // Every second digit from the right is doubled, and 9 taken off a two-digit result.
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 != 0;
    }
}
