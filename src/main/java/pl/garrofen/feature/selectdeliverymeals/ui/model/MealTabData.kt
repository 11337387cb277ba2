package pl.garrofen.feature.selectdeliverymeals.ui.model

import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry

/**
 * One tab of the meal selection: the menu date it shows and the delivery it belongs to. In DAY
 * mode a delivery of three days gives three tabs sharing that delivery; in DELIVERY mode the tab
 * stands for the whole delivery and date is its delivery date.
 */
data class MealTabData(
    val displayMode: DeliveryDayDisplayMode,
    val tabUiMode: MenuPeriodTabMode,
    val date: String,
    val deliveryListEntry: DeliveryListEntry,
    val deliveryDayDisplayMode: DeliveryDayDisplayMode,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayMode.name)
        dest.writeString(tabUiMode.name)
        dest.writeString(date)
        deliveryListEntry.writeToParcel(dest, flags)
        dest.writeString(deliveryDayDisplayMode.name)
    }

    companion object CREATOR : Parcelable.Creator<MealTabData> {
        override fun createFromParcel(parcel: Parcel) = MealTabData(
            displayMode = DeliveryDayDisplayMode.valueOf(parcel.readString()!!),
            tabUiMode = MenuPeriodTabMode.valueOf(parcel.readString()!!),
            date = parcel.readString()!!,
            deliveryListEntry = DeliveryListEntry.createFromParcel(parcel),
            deliveryDayDisplayMode = DeliveryDayDisplayMode.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<MealTabData?> = arrayOfNulls(size)
    }
}
