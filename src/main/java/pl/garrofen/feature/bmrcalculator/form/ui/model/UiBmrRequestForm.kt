/*
 * An immutable set of BMR form answers that can pass through a Parcel. Enums travel by name, and
 * numbers by their primitive writers.
 */
package pl.garrofen.feature.bmrcalculator.form.ui.model

import android.os.Parcel
import android.os.Parcelable

data class UiBmrRequestForm(
    val gender: GenderItem,
    val weight: Double,
    val height: Double,
    val age: Int,
    val activity: PhysicalActivityItem,
    val goals: GoalItem
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel: gender, weight, height, age,
     * activity, goals.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(gender.name)
        writeDouble(weight)
        writeDouble(height)
        writeInt(age)
        writeString(activity.name)
        writeString(goals.name)
    }

    companion object CREATOR : Parcelable.Creator<UiBmrRequestForm> {
        /**
         * A null string makes !! throw, and a name that matches no enum constant makes valueOf
         * throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UiBmrRequestForm(
                GenderItem.valueOf(readString()!!),
                readDouble(),
                readDouble(),
                readInt(),
                PhysicalActivityItem.valueOf(readString()!!),
                GoalItem.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UiBmrRequestForm?> = arrayOfNulls(size)
    }
}
