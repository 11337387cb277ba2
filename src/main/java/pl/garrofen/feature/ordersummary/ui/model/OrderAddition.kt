/*
 * Makes an order addition parcelable, writing and reading its fields in one fixed order. The type
 * travels as its enum name, the price as a Serializable, and the days as a count followed by each
 * day's own fields.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

data class OrderAddition(
    val additionId: Long,
    val name: String,
    val type: AdditionType,
    val multiplier: Int,
    val price: BigDecimal,
    val additionDays: List<AdditionDay>,
    val smallImage: String?
) : Parcelable {
    /**
     * Reads must match writeToParcel step by step; changing a field on one side only shifts every
     * later read. AdditionType.valueOf throws if the stored name matches no enum constant.
     */
    constructor(parcel: Parcel) : this(
        additionId = parcel.readLong(),
        name = parcel.readString()!!,
        type = AdditionType.valueOf(parcel.readString()!!),
        multiplier = parcel.readInt(),
        price = parcel.readSerializable()!! as BigDecimal,
        // Days are written inline without class names, so they are read back through the creator directly
        additionDays = List(parcel.readInt()) { AdditionDay.CREATOR.createFromParcel(parcel) },
        smallImage = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(additionId)
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeInt(multiplier)
        parcel.writeSerializable(price)
        // The count tells the reader how many days to rebuild; an empty list writes just 0.
        parcel.writeInt(additionDays.size)
        additionDays.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(smallImage)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderAddition> {
        override fun createFromParcel(parcel: Parcel): OrderAddition {
            return OrderAddition(parcel)
        }

        override fun newArray(size: Int): Array<OrderAddition?> {
            return arrayOfNulls(size)
        }
    }
}
