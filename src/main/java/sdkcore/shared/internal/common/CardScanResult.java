/*
 * Carries card data between components as a Parcelable. writeToParcel writes three strings, and
 * CREATOR rebuilds the object by reading them back in the same order.
 */
package sdkcore.shared.internal.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card data a scanner hands back: the number, the holder's name and the expiry date ("MM/yy").
 */
public class CardScanResult implements Parcelable {

    public final String cardNumber;
    public final String cardHolderName;
    public final String expirationDate;

    public CardScanResult(String cardNumber, String cardHolderName, String expirationDate) {
        this.cardNumber = cardNumber;
        this.cardHolderName = cardHolderName;
        this.expirationDate = expirationDate;
    }

    /**
     * The write order is number, holder name, expiry. createFromParcel reads by position, so
     * reordering either side silently swaps fields. writeString accepts null, so a missing field
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(cardNumber);
        parcel.writeString(cardHolderName);
        parcel.writeString(expirationDate);
    }

    @Override
    public int describeContents() {
        // Zero, since none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<CardScanResult> CREATOR = new Creator<CardScanResult>() {
        @Override
        public CardScanResult createFromParcel(Parcel parcel) {
            return new CardScanResult(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public CardScanResult[] newArray(int size) {
            return new CardScanResult[size];
        }
    };
}
