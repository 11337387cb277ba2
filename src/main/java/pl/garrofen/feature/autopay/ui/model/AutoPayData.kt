/*
 * Carries one autopay payment's settings, amount, contact details and order id between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, because a Parcel is read back one value after another with no field names.
 */
package pl.garrofen.feature.autopay.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum

data class AutoPayData(
    val token: String,
    val serviceId: String,
    val acceptorId: String,
    val environmentEnum: APEnvironmentEnum,
    val amount: BigDecimal,
    val email: String,
    val phoneNumber: String,
    val orderId: Long,
    val newAccountOrder: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(serviceId)
        parcel.writeString(acceptorId)
        // The enum travels as its name and is rebuilt with valueOf, which throws
        // IllegalArgumentException if the name no longer matches a constant.
        parcel.writeString(environmentEnum.name)
        parcel.writeSerializable(amount)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeLong(orderId)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (newAccountOrder) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoPayData> {
        override fun createFromParcel(parcel: Parcel): AutoPayData {
            return AutoPayData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                APEnvironmentEnum.valueOf(parcel.readString()!!),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AutoPayData?> {
            return arrayOfNulls(size)
        }
    }
}
