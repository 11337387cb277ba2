/*
 * Holds a day's diet and order identifiers, date strings, an optional delivery entry and two
 * display modes, and writes them into a Parcel by hand. The private constructor, reached through
 * CREATOR, must read fields in the same order writeToParcel writes them.
 */
package pl.garrofen.feature.menu.ui.model

import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode

data class UiDietMenu(
    val dietId: Long,
    val dietVariantId: Long,
    val orderDietId: Long,
    val day: String,
    val dateZone: String,
    val dayOfWeek: String,
    val dayOfMonth: String,
    val orderDayId: Long,
    val deliveryDay: DeliveryListEntry?,
    val mode: DeliveryDayDisplayMode,
    val tabUiMode: MenuPeriodTabMode,
) : Parcelable {
    /**
     * Each string is asserted non-null because only non-null values are written, and the delivery
     * entry is read only when its leading flag is nonzero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else DeliveryListEntry.CREATOR.createFromParcel(parcel),
        DeliveryDayDisplayMode.valueOf(parcel.readString()!!),
        MenuPeriodTabMode.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(dietId)
        writeLong(dietVariantId)
        writeLong(orderDietId)
        writeString(day)
        writeString(dateZone)
        writeString(dayOfWeek)
        writeString(dayOfMonth)
        writeLong(orderDayId)
        // A present entry writes 1 and then its own fields, while null writes just 0.
        deliveryDay?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)

        // Enums are stored by name, so renaming a constant makes valueOf throw on read.
        writeString(mode.name)
        writeString(tabUiMode.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UiDietMenu> {
        override fun createFromParcel(parcel: Parcel): UiDietMenu = UiDietMenu(parcel)
        override fun newArray(size: Int): Array<UiDietMenu?> = arrayOfNulls(size)
    }
}
