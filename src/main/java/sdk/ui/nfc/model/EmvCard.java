package sdk.ui.nfc.model;

/**
 * What a payment card tells over NFC: its number, the holder's name when it has one, and the
 * expiry date as "MM/yy".
 */
public class EmvCard {

    public final String cardNumber;
    public final String firstName;
    public final String lastName;
    public final String expiryDate;

    public EmvCard(String cardNumber, String firstName, String lastName, String expiryDate) {
        this.cardNumber = cardNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.expiryDate = expiryDate;
    }
}
