/*
 * Holds one meal of a diet variant for the choose-caloric screen, carrying dish-count limits,
 * calorie figures and an optional price. It is passed between Android components as a Parcel.
 * writeToParcel flattens the sixteen properties into a fixed sequence, and
 * CREATOR.createFromParcel rebuilds the object by reading that same sequence back.
 */
package pl.garrofen.feature.choosecaloric.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Parcelled by hand, so its CREATOR can be named from Kotlin; mealPrice stays null unless a price
 * is supplied.
 */
data class UiDietVariantMeal(
    override val itemId: Long,
    val dietVariantMealId: Long,
    val mealId: Long,
    val name: String,
    val isChecked: Boolean = false,
    val numberOfDishes: Int = 0,
    val mandatory: Boolean,
    val selectedByDefault: Boolean,
    val minDishesCount: Int,
    val maxDishesCount: Int,
    val defaultNumberOfDishes: Int,
    val approximateCalories: Int,
    val dailyCaloriesPercent: Float,
    val dailyCalories: Int = 0,
    val mealPrice: BigDecimal? = null,
    val showMealPrice: Boolean,
) : Parcelable, UiChooseCaloricItem {

    override fun describeContents(): Int = 0

    /**
     * Keep this field order identical to createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(itemId)
            writeLong(dietVariantMealId)
            writeLong(mealId)
            writeString(name)
            // Booleans travel as ints; the reader treats any non-zero value as true, so the 1
            // written here reads back as true and 0 as false.
            writeInt(if (isChecked) 1 else 0)
            writeInt(numberOfDishes)
            writeInt(if (mandatory) 1 else 0)
            writeInt(if (selectedByDefault) 1 else 0)
            writeInt(minDishesCount)
            writeInt(maxDishesCount)
            writeInt(defaultNumberOfDishes)
            writeInt(approximateCalories)
            writeFloat(dailyCaloriesPercent)
            writeInt(dailyCalories)
            // BigDecimal goes through Java serialization, which accepts null, so a missing price
            // comes back from createFromParcel as null after the cast to BigDecimal?.
            writeSerializable(mealPrice)
            writeInt(if (showMealPrice) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UiDietVariantMeal> {
        /**
         * Reads run in the order of the writes; the !! on name throws NullPointerException if the
         * parcel yields a null string there.
         */
        override fun createFromParcel(parcel: Parcel) = UiDietVariantMeal(
            itemId = parcel.readLong(),
            dietVariantMealId = parcel.readLong(),
            mealId = parcel.readLong(),
            name = parcel.readString()!!,
            isChecked = parcel.readInt() != 0,
            numberOfDishes = parcel.readInt(),
            mandatory = parcel.readInt() != 0,
            selectedByDefault = parcel.readInt() != 0,
            minDishesCount = parcel.readInt(),
            maxDishesCount = parcel.readInt(),
            defaultNumberOfDishes = parcel.readInt(),
            approximateCalories = parcel.readInt(),
            dailyCaloriesPercent = parcel.readFloat(),
            dailyCalories = parcel.readInt(),
            mealPrice = parcel.readSerializable() as BigDecimal?,
            showMealPrice = parcel.readInt() != 0
        )

        /**
         * Gives a null-filled array of the requested size, so a size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<UiDietVariantMeal?> = arrayOfNulls(size)
    }
}
