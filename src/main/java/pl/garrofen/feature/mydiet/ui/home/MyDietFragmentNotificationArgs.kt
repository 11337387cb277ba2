/*
 * Passes a news id as fragment arguments by writing it into a Parcel as a single Int.
 */
package pl.garrofen.feature.mydiet.ui.home

import android.os.Parcel
import android.os.Parcelable

data class MyDietFragmentNotificationArgs(
    val newsId: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(newsId)
    }

    /**
     * Android looks for a static CREATOR to rebuild the object, and readInt here must match the
     * single writeInt above.
     */
    companion object CREATOR : Parcelable.Creator<MyDietFragmentNotificationArgs> {
        override fun createFromParcel(parcel: Parcel) = MyDietFragmentNotificationArgs(
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MyDietFragmentNotificationArgs>(size)
    }
}
