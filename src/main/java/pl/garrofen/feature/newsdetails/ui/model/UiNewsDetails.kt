/*
 * Moshi-parsed news entry that also travels between components as a Parcelable and can be used as
 * a UiOrderItem. Strings are parceled directly. Each nullable Boolean becomes either a single int
 * 0 for null, or the pair 1 then 0/1. CREATOR must read the ints in exactly the order
 * writeToParcel wrote them.
 */
package pl.garrofen.feature.newsdetails.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import pl.garrofen.feature.order.ui.model.UiOrderItem

/**
 * Moshi generates the JSON adapter for this class, and the nullable properties come out as null
 * when the JSON value is null or missing.
 */
@JsonClass(generateAdapter = true)
data class UiNewsDetails(
    val id: Int,
    val name: String?,
    val date: String?,
    val image: String?,
    val content: String?,
    val displayOnTheHomeScreen: Boolean?,
    val displayOnTheProductList: Boolean?
) : Parcelable, UiOrderItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiNewsDetails> = object : Parcelable.Creator<UiNewsDetails> {
            override fun createFromParcel(parcel: Parcel) = UiNewsDetails(
                id = parcel.readInt(),
                name = parcel.readString(),
                date = parcel.readString(),
                image = parcel.readString(),
                content = parcel.readString(),
                // a presence flag is followed by the value itself
                displayOnTheHomeScreen = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                displayOnTheProductList = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<UiNewsDetails>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(date)
        writeString(image)
        writeString(content)
        // Example: null writes only 0, false writes 1 then 0, and true writes 1 then 1. The reader
        // therefore takes a second int only after a nonzero flag, and it keeps the next field
        // aligned.
        if (displayOnTheHomeScreen == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (displayOnTheHomeScreen) 1 else 0)
        }
        if (displayOnTheProductList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (displayOnTheProductList) 1 else 0)
        }
    }

}
