/*
 * Holds an image's original, landscape and square strings, with a list of sizes for landscape and
 * square, as a Parcelable. writeToParcel writes the five fields in a fixed order and CREATOR reads
 * them back in that same order, so any field change must be made in both places.
 */
package pl.garrofen.feature.common.image

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val landscapeImage: String,
    val landscapeSizes: List<String>,
    val originalImage: String,
    val squareImage: String,
    val squareSizes: List<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(landscapeImage)
            writeStringList(landscapeSizes)
            writeString(originalImage)
            writeString(squareImage)
            writeStringList(squareSizes)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Each read assumes a non-null value was written; a null string or list here
                // throws NullPointerException.
                Image(
                    readString()!!,
                    createStringArrayList()!!,
                    readString()!!,
                    readString()!!,
                    createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)

        }
    }
}
