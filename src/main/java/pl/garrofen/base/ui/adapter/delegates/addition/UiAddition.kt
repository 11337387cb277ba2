/*
 * Holds one addition for list display and passes it between Android components through a
 * hand-written Parcel format. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, because a Parcel stores values without names. Booleans are stored as 0
 * or 1. Nullable numbers get a 0/1 presence flag first. The schedule list is stored as a count
 * followed by its entries.
 */
package pl.garrofen.base.ui.adapter.delegates.addition

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier

data class UiAddition(
        override val id: Long,
        val name: String,
        val description: String?,
        val smallImage: String?,
        val largeImage: String?,
        val price: BigDecimal,
        val additionType: AdditionType,
        var multiplier: Int = 0,
        val customScheduleSelectedDays: List<DayAndMultiplier>,
        val isChecked: Boolean = false,
        val maxMultiplier: Int?,
        val availableOnMonday: Boolean,
        val availableOnTuesday: Boolean,
        val availableOnWednesday: Boolean,
        val availableOnThursday: Boolean,
        val availableOnFriday: Boolean,
        val availableOnSaturday: Boolean,
        val availableOnSunday: Boolean,
        val categoryId: Long?,
        val isVisible: Boolean
) : BaseDelegateItem, Parcelable {

    /**
     * Uses %s, so the Long id is inserted as decimal text: id 42 gives "ADDITION_42".
     */
    fun generateFbEventAdditionId(): String {
        return String.format(ADDITION_FORMAT, id)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(name)
            writeString(description)
            writeString(smallImage)
            writeString(largeImage)
            // Stored as Serializable so the BigDecimal keeps its exact scale; the reader casts it
            // back.
            writeSerializable(price)
            // The enum is stored by constant name, so renaming a constant makes valueOf throw
            // IllegalArgumentException when an older parcel is read.
            writeString(additionType.name)
            writeInt(multiplier)
            // The reader uses this count to size the list before reading each entry.
            writeInt(customScheduleSelectedDays.size)
            customScheduleSelectedDays.forEach { it.writeToParcel(this, flags) }
            writeInt(if (isChecked) 1 else 0)
            // A null becomes a single 0, while 5 becomes the pair 1, 5, so the reader knows
            // whether to read a second int.
            if (maxMultiplier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxMultiplier)
            }
            writeInt(if (availableOnMonday) 1 else 0)
            writeInt(if (availableOnTuesday) 1 else 0)
            writeInt(if (availableOnWednesday) 1 else 0)
            writeInt(if (availableOnThursday) 1 else 0)
            writeInt(if (availableOnFriday) 1 else 0)
            writeInt(if (availableOnSaturday) 1 else 0)
            writeInt(if (availableOnSunday) 1 else 0)
            // This uses the same flag scheme as maxMultiplier, but the value is written as a long.
            if (categoryId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(categoryId)
            }
            writeInt(if (isVisible) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UiAddition> {

        override fun createFromParcel(parcel: Parcel): UiAddition = with(parcel) {
            // Kotlin evaluates named arguments in the order they are written, so this order must
            // match writeToParcel exactly.
            UiAddition(
                    id = readLong(),
                    name = readString()!!,
                    description = readString(),
                    smallImage = readString(),
                    largeImage = readString(),
                    price = readSerializable() as BigDecimal,
                    additionType = AdditionType.valueOf(readString()!!),
                    multiplier = readInt(),
                    customScheduleSelectedDays = MutableList(readInt()) {
                        // Each entry is read from this same parcel with DayAndMultiplier's own
                        // creator.
                        parcelableCreator<DayAndMultiplier>().createFromParcel(parcel)
                    },
                    isChecked = readInt() != 0,
                    maxMultiplier = if (readInt() == 0) null else readInt(),
                    availableOnMonday = readInt() != 0,
                    availableOnTuesday = readInt() != 0,
                    availableOnWednesday = readInt() != 0,
                    availableOnThursday = readInt() != 0,
                    availableOnFriday = readInt() != 0,
                    availableOnSaturday = readInt() != 0,
                    availableOnSunday = readInt() != 0,
                    categoryId = if (readInt() != 0) readLong() else null,
                    isVisible = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UiAddition?> = arrayOfNulls(size)
    }

    companion object {
        const val ADDITION_FORMAT = "ADDITION_%s"

        @JvmField
        val CREATOR: Parcelable.Creator<UiAddition> = Creator()
    }
}
