/*
 * Holds one meal entry's display and selection state and lets Android pass it through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR rebuilds items through that constructor. Enums travel as their names
 * and booleans as 1 or 0 ints. The nested description and date use their own parcel code.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import android.os.Parcel
import android.os.Parcelable

import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.selectdeliverymeals.ui.model.MealTabData

data class UiMealItem(
   val itemId: Long,
   val mealUniqueCategoryId: Long,
   val description: UiMealDishDescription,
   val showDishPhotosInMenu: Boolean,
   val showNutrients: Boolean,
   val ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
   val isSelected: Boolean,
   val isDefault: Boolean,
   val date: MealTabData,
   val dishScheduleId: Long,
   val expanded: Boolean,
   val selectionType: UiMealSelectionType,
   val maxSelectCount: Int,
   val selectedCount: Int,
   val hiddenFromUser: Boolean,
   val singleDish: Boolean,
   val unitsOfMeasurement: MeasurementUnit?,
   val showDishWeightInMenu: Boolean
) : Parcelable{
   /**
    * Reads must match writeToParcel exactly in order and type, or every later field is misread.
    * valueOf throws if a stored name matches no enum constant, and !! throws if the string read is
    * null.
    */
   constructor(parcel: Parcel) : this(
      parcel.readLong(),
      parcel.readLong(),
      UiMealDishDescription.CREATOR.createFromParcel(parcel),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      IngredientsAllergensShowPolicy.valueOf(parcel.readString()!!),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      MealTabData.CREATOR.createFromParcel(parcel),
      parcel.readLong(),
      parcel.readInt() != 0,
      UiMealSelectionType.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else MeasurementUnit.valueOf(parcel.readString()!!),
      parcel.readInt() != 0
   )

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeLong(itemId)
      parcel.writeLong(mealUniqueCategoryId)
      // The nested object writes inline, so its creator must read back exactly the bytes written
      // here.
      description.writeToParcel(parcel, flags)
      parcel.writeInt(if (showDishPhotosInMenu) 1 else 0)
      parcel.writeInt(if (showNutrients) 1 else 0)
      parcel.writeString(ingredientsAllergensShowPolicy.name)
      parcel.writeInt(if (isSelected) 1 else 0)
      parcel.writeInt(if (isDefault) 1 else 0)
      // Same rule as the description: MealTabData.CREATOR must read exactly what this call writes.
      date.writeToParcel(parcel, flags)
      parcel.writeLong(dishScheduleId)
      parcel.writeInt(if (expanded) 1 else 0)
      parcel.writeString(selectionType.name)
      parcel.writeInt(maxSelectCount)
      parcel.writeInt(selectedCount)
      parcel.writeInt(if (hiddenFromUser) 1 else 0)
      parcel.writeInt(if (singleDish) 1 else 0)
      // Presence flag precedes the optional unit name
      if (unitsOfMeasurement == null) {
         parcel.writeInt(0)
      } else {
         // With a unit set, this writes 1 and then the name. The constructor reads the flag and
         // then the string. With no unit, only 0 is written.
         parcel.writeInt(1)
         parcel.writeString(unitsOfMeasurement.name)
      }
      parcel.writeInt(if (showDishWeightInMenu) 1 else 0)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<UiMealItem> {
      override fun createFromParcel(parcel: Parcel): UiMealItem {
         return UiMealItem(parcel)
      }

      /**
       * Returns a size-length array of nulls for the framework to fill when reading arrays.
       */
      override fun newArray(size: Int): Array<UiMealItem?> {
         return arrayOfNulls(size)
      }
   }
}
