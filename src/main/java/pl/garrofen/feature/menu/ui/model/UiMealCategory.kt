/*
 * Holds one meal category for a delegate-based list, with its dishes and selection settings, and
 * copies itself to and from an Android Parcel by hand. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in exactly that order, so any field added,
 * removed or reordered must change in both places. Booleans travel as 0 or 1 ints, enums as their
 * constant names, lists as a count followed by the elements, and the nullable cut-off time as a
 * presence flag followed by the value.
 */
package pl.garrofen.feature.menu.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

data class UiMealCategory(
    override val id: Long,
    val dietVariantMealId: Long,
    val orderDayMealId: Long,
    val mealId: Long,
    val availableForDishChange: Boolean,
    val dishes: List<UiMealDish>,
    val hasSelectedDish: Boolean,
    val name: String,
    val sortOrder: Int,
    val reviewable: Boolean,
    val showNutrients: Boolean,
    val viewMode: RecyclerItemsViewMode,
    val mealIndex: Int = 0,
    val multipleCategories: Boolean = false,
    val categoryCount: Int = 1,
    val selectionType: UiMealSelectionType = UiMealSelectionType.SINGLE_SELECT,
    val groupOrderDayMealIds: List<Long> = emptyList(),
    val maxDishesCount: Int = 0,
    val updatedByApp: Boolean = false,
    val cutOffTimeInMillis: Long?,
    val availableForMealRemoval: Boolean
) : BaseDelegateItem, Parcelable {

    class Creator : Parcelable.Creator<UiMealCategory> {
        override fun newArray(size: Int): Array<UiMealCategory?> = arrayOfNulls(size)

        /**
         * Arguments are positional and read in the order writeToParcel wrote them. readString()!!
         * and valueOf throw if the parcel holds no string or an unknown enum name.
         */
        override fun createFromParcel(parcel: Parcel): UiMealCategory {
            return parcel.run {
                UiMealCategory(
                    readLong(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readInt() != 0,
                    ArrayList<UiMealDish>().also { list ->
                        repeat(readInt()) {
                            // Reads one dish with the creator found for UiMealDish. That creator
                            // must consume exactly the bytes dish.writeToParcel wrote, or every
                            // later field is read out of step.
                            list.add(parcelableCreator<UiMealDish>().createFromParcel(this))
                        }
                    },
                    readInt() != 0,
                    readString()!!,
                    readInt(),
                    readInt() != 0,
                    readInt() != 0,
                    RecyclerItemsViewMode.valueOf(readString()!!),
                    readInt(),
                    readInt() != 0,
                    readInt(),
                    UiMealSelectionType.valueOf(readString()!!),
                    ArrayList<Long>().also { list -> repeat(readInt()) { list.add(readLong()) } },
                    readInt(),
                    readInt() != 0,
                    if (readInt() != 0) readLong() else null,
                    readInt() != 0
                )
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiMealCategory> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeLong(dietVariantMealId)
            writeLong(orderDayMealId)
            writeLong(mealId)
            writeInt(if (availableForDishChange) 1 else 0)
            // The size goes first so the reader knows how many dishes to read. An empty list
            // writes only 0.
            writeInt(dishes.size)
            dishes.forEach { dish -> dish.writeToParcel(this, flags) }
            writeInt(if (hasSelectedDish) 1 else 0)
            writeString(name)
            writeInt(sortOrder)
            writeInt(if (reviewable) 1 else 0)
            writeInt(if (showNutrients) 1 else 0)
            writeString(viewMode.name)
            writeInt(mealIndex)
            writeInt(if (multipleCategories) 1 else 0)
            writeInt(categoryCount)
            writeString(selectionType.name)
            writeInt(groupOrderDayMealIds.size)
            groupOrderDayMealIds.forEach { writeLong(it) }
            writeInt(maxDishesCount)
            writeInt(if (updatedByApp) 1 else 0)
            // A flag comes before the value so the reader reads a long only when one exists. For
            // example, 5000 writes 1 and then 5000, while null writes only 0.
            if (cutOffTimeInMillis != null) {
                writeInt(1)
                writeLong(cutOffTimeInMillis)
            } else {
                writeInt(0)
            }
            writeInt(if (availableForMealRemoval) 1 else 0)
        }
    }
}
