/*
 * Holds one meal category's settings and its meals, and moves them between Android components
 * through a hand-written Parcelable. writeToParcel and createFromParcel must list the fields in
 * exactly the same order and with the same encodings, because a Parcel stores values by position
 * and not by name. Nested meals go through UiMealItem's own writeToParcel and CREATOR. Enums are
 * stored by name, booleans as 1 or 0, and the nullable dish count as a flag followed by its value.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType

data class MealCategory(
    val mealUniqueCategoryId: Long,
    val remoteMealId: Long,
    val remoteDietVariantMealId: Long,
    val title: String,
    val meals: List<UiMealItem>,
    val minDishesCount: Int,
    val maxDishesCount: Int,
    val selectionType: UiMealSelectionType,
    val viewMode: RecyclerItemsViewMode,
    val multipleCategories: Boolean,
    val index: Int,
    val removeCategoryButtonEnabled: Boolean,
    val minAllMealTypesCount: Int,
    val minUniqueMealTypesCount: Int,
    val maxAllMealTypesCount: Int,
    val maxUniqueMealTypesCount: Int,
    val affectedDatesCount: Int,
    val hiddenCategory: Boolean,
    val mandatory: Boolean,
    val selectedByDefault: Boolean,
    val defaultNumberOfDishes: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel, or
     * every later field is read out of place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mealUniqueCategoryId)
        dest.writeLong(remoteMealId)
        dest.writeLong(remoteDietVariantMealId)
        dest.writeString(title)
        // The count comes first so the reader knows how many UiMealItem entries follow, for
        // example 3 then three meal records.
        dest.writeInt(meals.size)
        meals.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(minDishesCount)
        dest.writeInt(maxDishesCount)
        // Enums are stored as their names, so renaming a constant makes valueOf throw when an
        // older parcel is read.
        dest.writeString(selectionType.name)
        dest.writeString(viewMode.name)
        // Booleans are written as 1 or 0 and read back as true for any value other than 0.
        dest.writeInt(if (multipleCategories) 1 else 0)
        dest.writeInt(index)
        dest.writeInt(if (removeCategoryButtonEnabled) 1 else 0)
        dest.writeInt(minAllMealTypesCount)
        dest.writeInt(minUniqueMealTypesCount)
        dest.writeInt(maxAllMealTypesCount)
        dest.writeInt(maxUniqueMealTypesCount)
        dest.writeInt(affectedDatesCount)
        dest.writeInt(if (hiddenCategory) 1 else 0)
        dest.writeInt(if (mandatory) 1 else 0)
        dest.writeInt(if (selectedByDefault) 1 else 0)
        // A presence flag comes before the value: null writes just 0, while 4 writes 1 then 4.
        if (defaultNumberOfDishes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(defaultNumberOfDishes)
        }
    }

    /**
     * Android finds the reader through the static CREATOR field, which naming the companion object
     * CREATOR provides.
     */
    companion object CREATOR: Parcelable.Creator<MealCategory> {
        /**
         * Argument order mirrors writeToParcel; named arguments do not change the order of the
         * reads.
         */
        override fun createFromParcel(parcel: Parcel) = MealCategory(
            mealUniqueCategoryId = parcel.readLong(),
            remoteMealId = parcel.readLong(),
            remoteDietVariantMealId = parcel.readLong(),
            title = parcel.readString()!!,
            meals = List(parcel.readInt()) { UiMealItem.CREATOR.createFromParcel(parcel) },
            minDishesCount = parcel.readInt(),
            maxDishesCount = parcel.readInt(),
            selectionType = UiMealSelectionType.valueOf(parcel.readString()!!),
            viewMode = RecyclerItemsViewMode.valueOf(parcel.readString()!!),
            multipleCategories = parcel.readInt() != 0,
            index = parcel.readInt(),
            removeCategoryButtonEnabled = parcel.readInt() != 0,
            minAllMealTypesCount = parcel.readInt(),
            minUniqueMealTypesCount = parcel.readInt(),
            maxAllMealTypesCount = parcel.readInt(),
            maxUniqueMealTypesCount = parcel.readInt(),
            affectedDatesCount = parcel.readInt(),
            hiddenCategory = parcel.readInt() != 0,
            mandatory = parcel.readInt() != 0,
            selectedByDefault = parcel.readInt() != 0,
            defaultNumberOfDishes = if (parcel.readInt() == 0) {
                null
            } else {
                // This second read runs only when the flag was 1, matching the single int written
                // for null.
                parcel.readInt()
            },
        )

        override fun newArray(size: Int): Array<MealCategory?> = arrayOfNulls(size)
    }
}
