/*
 * A screen model for one order period. It holds day-selection flags, start-day flags, delivery-day
 * flags, order limits and display switches, and it implements Parcelable by hand so it can be
 * passed through Bundles and Intents. writeToParcel flattens the fields in one fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. A Parcel stores no field names,
 * so if the two sequences drift apart, every later value is read from the wrong slot. Booleans
 * travel as ints, name travels as a nested Parcelable, and periodicity travels as its enum
 * constant name.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity

/**
 * As a data class, equals, hashCode and copy use every constructor property, including isSelected.
 * Two periods that differ only in selection state are therefore unequal.
 */
data class UiCalendarOrderPeriod(
    val itemId: Long,
    val name: RString,
    val selectionType: String,
    val numberOfDays: Int,
    val selectMonday: Boolean,
    val selectTuesday: Boolean,
    val selectWednesday: Boolean,
    val selectThursday: Boolean,
    val selectFriday: Boolean,
    val selectSaturday: Boolean,
    val selectSunday: Boolean,
    val startOnMonday: Boolean,
    val startOnTuesday: Boolean,
    val startOnWednesday: Boolean,
    val startOnThursday: Boolean,
    val startOnFriday: Boolean,
    val startOnSaturday: Boolean,
    val startOnSunday: Boolean,
    val editable: Boolean,
    val lockUncheckedDays: Boolean,
    val testOrder: Boolean,
    val orderGapsAllowed: Boolean,
    val minOrderDays: Int,
    val maxOrderDays: Int,
    val dateFrom: String?,
    val dateTo: String?,
    val defaultPeriod: Boolean,
    val isSelected: Boolean,
    val orderPeriodName: String?,
    val showCarIcon: Boolean,
    val deliveryOnMonday: Boolean,
    val deliveryOnTuesday: Boolean,
    val deliveryOnWednesday: Boolean,
    val deliveryOnThursday: Boolean,
    val deliveryOnFriday: Boolean,
    val deliveryOnSaturday: Boolean,
    val deliveryOnSunday: Boolean,
    val numberOfStartDates: Long,
    val automaticallySelectFirstStartDate: Boolean,
    val periodicity: Periodicity,
    val hideCalendar: Boolean,
    val hideCalendarAfterStartDateSelection: Boolean,
    val numberOfWeeks: Int,
    val numberOfDaysPerWeek: Int
) : Parcelable {

    /**
     * Rebuilds an instance by reading values in the same sequence that writeToParcel wrote them,
     * one read call per field.
     */
    class Creator : Parcelable.Creator<UiCalendarOrderPeriod> {
        override fun createFromParcel(parcel: Parcel): UiCalendarOrderPeriod {
            // selectionType and periodicity use !!, so a null string in those slots throws
            // NullPointerException. dateFrom, dateTo and orderPeriodName accept null. name is read
            // with this class's class loader and cast to RString, which throws ClassCastException
            // if the stored object is another type.
            return UiCalendarOrderPeriod(
                itemId = parcel.readLong(),
                name = parcel.readParcelable<Parcelable>(UiCalendarOrderPeriod::class.java.classLoader) as RString,
                selectionType = parcel.readString()!!,
                numberOfDays = parcel.readInt(),
                selectMonday = parcel.readInt() != 0,
                selectTuesday = parcel.readInt() != 0,
                selectWednesday = parcel.readInt() != 0,
                selectThursday = parcel.readInt() != 0,
                selectFriday = parcel.readInt() != 0,
                selectSaturday = parcel.readInt() != 0,
                selectSunday = parcel.readInt() != 0,
                startOnMonday = parcel.readInt() != 0,
                startOnTuesday = parcel.readInt() != 0,
                startOnWednesday = parcel.readInt() != 0,
                startOnThursday = parcel.readInt() != 0,
                startOnFriday = parcel.readInt() != 0,
                startOnSaturday = parcel.readInt() != 0,
                startOnSunday = parcel.readInt() != 0,
                editable = parcel.readInt() != 0,
                lockUncheckedDays = parcel.readInt() != 0,
                testOrder = parcel.readInt() != 0,
                orderGapsAllowed = parcel.readInt() != 0,
                minOrderDays = parcel.readInt(),
                maxOrderDays = parcel.readInt(),
                dateFrom = parcel.readString(),
                dateTo = parcel.readString(),
                defaultPeriod = parcel.readInt() != 0,
                isSelected = parcel.readInt() != 0,
                orderPeriodName = parcel.readString(),
                showCarIcon = parcel.readInt() != 0,
                deliveryOnMonday = parcel.readInt() != 0,
                deliveryOnTuesday = parcel.readInt() != 0,
                deliveryOnWednesday = parcel.readInt() != 0,
                deliveryOnThursday = parcel.readInt() != 0,
                deliveryOnFriday = parcel.readInt() != 0,
                deliveryOnSaturday = parcel.readInt() != 0,
                deliveryOnSunday = parcel.readInt() != 0,
                numberOfStartDates = parcel.readLong(),
                automaticallySelectFirstStartDate = parcel.readInt() != 0,
                periodicity = Periodicity.valueOf(parcel.readString()!!),
                hideCalendar = parcel.readInt() != 0,
                hideCalendarAfterStartDateSelection = parcel.readInt() != 0,
                numberOfWeeks = parcel.readInt(),
                numberOfDaysPerWeek = parcel.readInt()
            )
        }

        /**
         * Parcel calls this when reading arrays of this type. The slots start as null and are
         * filled afterwards.
         */
        override fun newArray(size: Int): Array<UiCalendarOrderPeriod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiCalendarOrderPeriod> = Creator()
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here pairs with one read in Creator.createFromParcel, in the same position. Any
     * new field must be added at matching places in both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(itemId)
        // The cast requires the RString instance to be Parcelable. The flags are passed on to the
        // nested write.
        dest.writeParcelable(name as Parcelable, flags)
        dest.writeString(selectionType)
        dest.writeInt(numberOfDays)
        // Each boolean is written as 1 or 0. The reader treats any nonzero int as true, so a
        // selectMonday of true comes back as true.
        dest.writeInt(if (selectMonday) 1 else 0)
        dest.writeInt(if (selectTuesday) 1 else 0)
        dest.writeInt(if (selectWednesday) 1 else 0)
        dest.writeInt(if (selectThursday) 1 else 0)
        dest.writeInt(if (selectFriday) 1 else 0)
        dest.writeInt(if (selectSaturday) 1 else 0)
        dest.writeInt(if (selectSunday) 1 else 0)
        dest.writeInt(if (startOnMonday) 1 else 0)
        dest.writeInt(if (startOnTuesday) 1 else 0)
        dest.writeInt(if (startOnWednesday) 1 else 0)
        dest.writeInt(if (startOnThursday) 1 else 0)
        dest.writeInt(if (startOnFriday) 1 else 0)
        dest.writeInt(if (startOnSaturday) 1 else 0)
        dest.writeInt(if (startOnSunday) 1 else 0)
        dest.writeInt(if (editable) 1 else 0)
        dest.writeInt(if (lockUncheckedDays) 1 else 0)
        dest.writeInt(if (testOrder) 1 else 0)
        dest.writeInt(if (orderGapsAllowed) 1 else 0)
        dest.writeInt(minOrderDays)
        dest.writeInt(maxOrderDays)
        // writeString accepts null and readString returns null for it, which lets these nullable
        // dates round-trip unchanged.
        dest.writeString(dateFrom)
        dest.writeString(dateTo)
        dest.writeInt(if (defaultPeriod) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(orderPeriodName)
        dest.writeInt(if (showCarIcon) 1 else 0)
        dest.writeInt(if (deliveryOnMonday) 1 else 0)
        dest.writeInt(if (deliveryOnTuesday) 1 else 0)
        dest.writeInt(if (deliveryOnWednesday) 1 else 0)
        dest.writeInt(if (deliveryOnThursday) 1 else 0)
        dest.writeInt(if (deliveryOnFriday) 1 else 0)
        dest.writeInt(if (deliveryOnSaturday) 1 else 0)
        dest.writeInt(if (deliveryOnSunday) 1 else 0)
        // This value is a Long, so it uses writeLong to match readLong on the other side. Writing
        // an int here would shift every field after it.
        dest.writeLong(numberOfStartDates)
        dest.writeInt(if (automaticallySelectFirstStartDate) 1 else 0)
        // The enum is stored by constant name rather than ordinal, so reordering the Periodicity
        // constants keeps the values stable. At read time, valueOf throws IllegalArgumentException
        // for a name that matches no constant.
        dest.writeString(periodicity.name)
        dest.writeInt(if (hideCalendar) 1 else 0)
        dest.writeInt(if (hideCalendarAfterStartDateSelection) 1 else 0)
        // These are the final two values. Anything appended after them must also be read last in
        // createFromParcel.
        dest.writeInt(numberOfWeeks)
        dest.writeInt(numberOfDaysPerWeek)
    }
}
