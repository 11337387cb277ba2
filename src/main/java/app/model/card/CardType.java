/*
 * Tells a card's brand from its leading digits after dropping every non-digit character, so spaced
 * or dashed numbers give the same result.
 */
package app.model.card;

/**
 * A card's brand, told from the start of its number.
 */
public enum CardType {
    VISA,
    MASTERCARD,
    MAESTRO,
    UNKNOWN;

    /**
     * Visa starts with 4; Mastercard with 51-55 or 2221-2720; Maestro with 50, 56-69.
     */
    public static CardType fromNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.startsWith("4")) {
            return VISA;
        }
        // Null, empty or single non-4 digit input ends here as UNKNOWN.
        if (digits.length() < 2) {
            return UNKNOWN;
        }
        // Only digits remain, so parsing cannot fail; "5412..." gives 54, Mastercard.
        int prefix = Integer.parseInt(digits.substring(0, 2));
        if (prefix >= 51 && prefix <= 55) {
            return MASTERCARD;
        }
        if (digits.length() >= 4) {
            // E.g. "2300...": prefix 23 matches nothing above, 2300 falls in this range, so
            // Mastercard.
            int prefix4 = Integer.parseInt(digits.substring(0, 4));
            if (prefix4 >= 2221 && prefix4 <= 2720) {
                return MASTERCARD;
            }
        }
        if (prefix == 50 || (prefix >= 56 && prefix <= 69)) {
            return MAESTRO;
        }
        return UNKNOWN;
    }
}
