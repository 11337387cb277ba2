/*
 * Holds one diet entry for display and parcels its fields in declaration order, relying on
 * Parcel's own null handling for the strings and the string list.
 */
package pl.garrofen.feature.chooseadiet.ui.model

import android.os.Parcel
import android.os.Parcelable

data class UiChoseADiet(
    val dietId: Long,
    val name: String,
    val image: String?,
    val squareSizes: List<String>?,
    val description: String?,
    val isMenuButtonVisible: Boolean,
    val price: String?,
    val menuType: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(dietId)
            writeString(name)
            writeString(image)
            // A null list is written as a -1 length and createStringArrayList turns it back into
            // null, so a null squareSizes survives the round trip.
            writeStringList(squareSizes)
            writeString(description)
            // The flag is stored as an int, so any nonzero value reads back as true.
            writeInt(if (isMenuButtonVisible) 1 else 0)
            writeString(price)
            writeString(menuType)
        }
    }

    companion object CREATOR : Parcelable.Creator<UiChoseADiet> {
        override fun createFromParcel(parcel: Parcel): UiChoseADiet = UiChoseADiet(
            dietId = parcel.readLong(),
            name = parcel.readString()!!,
            image = parcel.readString(),
            squareSizes = parcel.createStringArrayList(),
            description = parcel.readString(),
            isMenuButtonVisible = parcel.readInt() != 0,
            price = parcel.readString(),
            menuType = parcel.readString()
        )

        override fun newArray(size: Int): Array<UiChoseADiet?> = arrayOfNulls(size)
    }
}
