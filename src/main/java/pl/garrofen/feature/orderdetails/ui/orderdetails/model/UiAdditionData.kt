/*
 * Holds an addition as one order-details item and moves it through an Android Parcel with a
 * hand-written Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor must read them back in exactly that order. The CREATOR companion is what Android
 * calls to rebuild instances and arrays.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import java.math.BigDecimal

data class UiAdditionData(
    override val itemId: Int,
    val additionId: Long,
    val name: String,
    val price: BigDecimal,
    val days: Int,
    val multiplier: Long,
    val type: AdditionType
) : UiOrderDetailsItem, Parcelable {
    /**
     * The reads mirror writeToParcel field by field. The !! throws if name or the type string
     * comes back null, and valueOf throws if the stored name matches no AdditionType constant.
     */
    constructor(parcel: Parcel) : this(
        itemId = parcel.readInt(),
        additionId = parcel.readLong(),
        name = parcel.readString()!!,
        price = parcel.readSerializable() as BigDecimal,
        days = parcel.readInt(),
        multiplier = parcel.readLong(),
        type = AdditionType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeLong(additionId)
        parcel.writeString(name)
        parcel.writeSerializable(price)
        parcel.writeInt(days)
        parcel.writeLong(multiplier)
        // The enum is stored by its name rather than its ordinal, so reordering AdditionType
        // constants keeps parcels readable, but renaming one does not.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds the Parcelable.Creator under the field
     * name it looks up.
     */
    companion object CREATOR : Parcelable.Creator<UiAdditionData> {
        override fun createFromParcel(parcel: Parcel): UiAdditionData {
            return UiAdditionData(parcel)
        }

        /**
         * The array starts filled with nulls, which Android fills in as it reads.
         */
        override fun newArray(size: Int): Array<UiAdditionData?> {
            return arrayOfNulls(size)
        }
    }
}
