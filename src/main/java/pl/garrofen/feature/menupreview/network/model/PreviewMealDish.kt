/*
 * Holds one dish entry of the menu preview list together with its display flags, and copies it
 * through Android parcels by hand. The secondary constructor reads values in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both together. CREATOR
 * sends framework unparcelling to that constructor.
 */
package pl.garrofen.feature.menupreview.network.model

import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription

data class PreviewMealDish(
    override val id: Long,
    val dish: UiMealDishDescription,
    val showDishPhotosInMenu: Boolean,
    val showNutrients: Boolean,
    val ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
    val expanded: Boolean,
    val unitsOfMeasurement: MeasurementUnit?,
    val showDishWeightInMenu: Boolean,
) : BaseDelegateItem, Parcelable {
    constructor(source: Parcel) : this(
        source.readLong(),
        UiMealDishDescription.CREATOR.createFromParcel(source),
        source.readInt() != 0,
        source.readInt() != 0,
        IngredientsAllergensShowPolicy.valueOf(source.readString()!!),
        source.readInt() != 0,
        source.readInt().let { if (it == 0) null else MeasurementUnit.valueOf(source.readString()!!) },
        source.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        dish.writeToParcel(dest, flags)
        writeInt((if (showDishPhotosInMenu) 1 else 0))
        writeInt((if (showNutrients) 1 else 0))
        writeString(ingredientsAllergensShowPolicy.name)
        writeInt((if (expanded) 1 else 0))
        // Writes a 1 or 0 presence flag so the reader knows whether a name string follows.
        if (unitsOfMeasurement == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(unitsOfMeasurement.name)
        }
        writeInt((if (showDishWeightInMenu) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewMealDish> = object : Parcelable.Creator<PreviewMealDish> {
            override fun createFromParcel(source: Parcel): PreviewMealDish = PreviewMealDish(source)
            override fun newArray(size: Int): Array<PreviewMealDish?> = arrayOfNulls(size)
        }
    }
}
