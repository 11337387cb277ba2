/*
 * Parcelable navigation argument naming a news item by id and the NewsDetailsType it belongs to.
 * writeToParcel writes the long and then the enum's name, and CREATOR reads them back in that same
 * order.
 */
package pl.garrofen.feature.newsdetails.ui.model

import android.os.Parcel
import android.os.Parcelable

data class NewsDetailsArgs(
    val newsId: Long,
    val newsDetailsType: NewsDetailsType
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsDetailsArgs> = object : Parcelable.Creator<NewsDetailsArgs> {
            override fun createFromParcel(parcel: Parcel) = NewsDetailsArgs(
                newsId = parcel.readLong(),
                newsDetailsType = NewsDetailsType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<NewsDetailsArgs>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(newsId)
        writeString(newsDetailsType.name)
    }

}
