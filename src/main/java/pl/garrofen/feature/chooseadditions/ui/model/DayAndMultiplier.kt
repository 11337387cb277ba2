package pl.garrofen.feature.chooseadditions.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The number of an addition chosen for one day of the order (dayAsString, yyyy-MM-dd); 0 means none that day.
 * Parcelled by hand with a CREATOR of its own, so that a list of them can be read back inline (UiAddition does).
 */
data class DayAndMultiplier(
    val dayAsString: String,
    val multiplier: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Must write exactly what CREATOR reads, in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dayAsString)
        dest.writeInt(multiplier)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayAndMultiplier> = object : Parcelable.Creator<DayAndMultiplier> {
            override fun createFromParcel(source: Parcel): DayAndMultiplier =
                DayAndMultiplier(source.readString()!!, source.readInt())

            override fun newArray(size: Int): Array<DayAndMultiplier?> = arrayOfNulls(size)
        }
    }
}
