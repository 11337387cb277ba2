/*
 * Guest contact and invoice data, made Parcelable by hand so it can travel in Intents and Bundles.
 * writeToParcel and createFromParcel handle the fields in one fixed order, so any field that is
 * added or moved must change both together.
 */
package pl.garrofen.feature.common.order

import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.base.ui.data.UiCallingCode

/**
 * Contact and invoice data a guest enters for an order without an account.
 */
data class UserData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val callingCode: UiCallingCode?,
    val companyName: String,
    val nipNumber: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written and read in the same order by createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(phoneNumber)
        // A null calling code is written as null and read back as null.
        dest.writeParcelable(callingCode, flags)
        dest.writeString(companyName)
        dest.writeString(nipNumber)
    }

    companion object CREATOR : Parcelable.Creator<UserData> {
        /**
         * The !! reads hold because every string field is non-null, so none was written as null.
         */
        override fun createFromParcel(parcel: Parcel): UserData = UserData(
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            email = parcel.readString()!!,
            phoneNumber = parcel.readString()!!,
            callingCode = parcel.readParcelable(UiCallingCode::class.java.classLoader),
            companyName = parcel.readString()!!,
            nipNumber = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<UserData?> = arrayOfNulls(size)
    }
}
