/*
 * Holds meal and day identifiers, display text, a locale and loyalty-point settings as a
 * Parcelable value that is written to and read from a Parcel by hand.
 */
package pl.garrofen.feature.menu.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class RemoveMealBottomSheetData(
    val orderDayMealId: Long,
    val orderDayId: Long,
    val mealName: String,
    val day: String,
    val locale: Locale,
    val loyaltyPoints: Int,
    val loyaltyProgramEnabled: Boolean,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Locale,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderDayMealId)
        dest.writeLong(orderDayId)
        dest.writeString(mealName)
        dest.writeString(day)
        // Locale goes through Java serialization, so the constructor casts readSerializable back
        // to Locale.
        dest.writeSerializable(locale)
        dest.writeInt(loyaltyPoints)
        // Stored as 1 or 0; the constructor treats any nonzero int as true.
        dest.writeInt(if (loyaltyProgramEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemoveMealBottomSheetData> {
        override fun createFromParcel(parcel: Parcel): RemoveMealBottomSheetData =
            RemoveMealBottomSheetData(parcel)

        override fun newArray(size: Int): Array<RemoveMealBottomSheetData?> = arrayOfNulls(size)
    }
}
