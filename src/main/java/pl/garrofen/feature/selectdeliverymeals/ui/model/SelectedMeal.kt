/*
 * Moves one chosen dish portion between components through hand-written Parcelable code.
 * writeToParcel writes the ten fields in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order. Adding, removing or reordering a field therefore means changing
 * both methods together, or every later value is read from the wrong slot.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One portion of a dish chosen for an order: the dish scheduled as dishScheduleId for the
 * mealIndex-th slot of meal mealId on date.
 */
data class SelectedMeal(
    val mealId: Long,
    val dietVariantMealId: Long,
    val menuDate: String,
    val dishScheduleId: Long?,
    val mealIndex: Int,
    val maxSelectCount: Int,
    val maxDishesCount: Int,
    val date: String,
    val dietVariantId: Long,
    val dietVariantCaloriesId: Long,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mealId)
        dest.writeLong(dietVariantMealId)
        dest.writeString(menuDate)
        // writeValue stores a type tag before the value, so a null dishScheduleId survives the
        // round trip; readValue below gives it back as null or as a boxed Long.
        dest.writeValue(dishScheduleId)
        dest.writeInt(mealIndex)
        dest.writeInt(maxSelectCount)
        dest.writeInt(maxDishesCount)
        dest.writeString(date)
        dest.writeLong(dietVariantId)
        dest.writeLong(dietVariantCaloriesId)
    }

    companion object CREATOR : Parcelable.Creator<SelectedMeal> {
        /**
         * readString()!! throws on a null string, which cannot happen for data written above
         * because menuDate and date are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = SelectedMeal(
            mealId = parcel.readLong(),
            dietVariantMealId = parcel.readLong(),
            menuDate = parcel.readString()!!,
            dishScheduleId = parcel.readValue(Long::class.java.classLoader) as Long?,
            mealIndex = parcel.readInt(),
            maxSelectCount = parcel.readInt(),
            maxDishesCount = parcel.readInt(),
            date = parcel.readString()!!,
            dietVariantId = parcel.readLong(),
            dietVariantCaloriesId = parcel.readLong(),
        )

        override fun newArray(size: Int): Array<SelectedMeal?> = arrayOfNulls(size)
    }
}
