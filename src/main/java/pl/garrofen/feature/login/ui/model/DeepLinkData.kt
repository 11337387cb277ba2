/*
 * Carries six deep-link values (two colors, first name, login, optional password and logo) between
 * Android components by flattening them into a Parcel. writeToParcel writes the six strings in
 * constructor order, and Creator.createFromParcel reads them back positionally in that same order.
 * The two sequences must stay aligned.
 */
package pl.garrofen.feature.login.ui.model

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkData(
    val deepLinkBackgroundColor: String?,
    val deepLinkFontColor: String?,
    val deepLinkFirstName: String,
    val deepLinkLogin: String,
    val deepLinkPassword: String?,
    val deepLinkLogo: String?
) :
    Parcelable {

    // Parcelable companion object
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkData> = DeepLinkData.Creator()
    }

    class Creator : Parcelable.Creator<DeepLinkData> {
        override fun createFromParcel(parcel: Parcel): DeepLinkData {
            // First name and login are non-null, so `!!` throws NullPointerException if the parcel
            // holds null at the third or fourth read. That happens if the write order shifts.
            return DeepLinkData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeepLinkData?> {
            return arrayOfNulls(size)
        }
    }

    // Parcelable method to write data to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(deepLinkBackgroundColor)
            writeString(deepLinkFontColor)
            writeString(deepLinkFirstName)
            writeString(deepLinkLogin)
            writeString(deepLinkPassword)
            writeString(deepLinkLogo)
        }
    }

    // Parcelable method to describe the content
    override fun describeContents(): Int {
        // Zero declares that the parcel contents hold no file descriptors.
        return 0
    }
}
