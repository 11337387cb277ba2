/*
 * Carries the order, price, payment environment and customer details needed to start a payment. It
 * implements Parcelable by hand so the data can pass between Android components.
 */
package pl.garrofen.feature.stripepayment.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum

data class StripeData(
    val orderId: Long,
    val price: BigDecimal,
    val environmentEnum: APEnvironmentEnum,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val newAccountOrder : Boolean
) : Parcelable {

    override fun describeContents() : Int {
        return 0
    }

    /**
     * The field order here is the contract: createFromParcel must read in exactly this sequence.
     * The price travels as a Serializable, the environment as its enum name, and the boolean as 1
     * or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(orderId)
            writeSerializable(price)
            writeString(environmentEnum.name)
            writeString(email)
            writeString(firstName)
            writeString(lastName)
            writeString(phone)
            writeInt(if (newAccountOrder) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StripeData> {
            override fun createFromParcel(parcel: Parcel): StripeData {
                return parcel.run {
                    // Reads the fields back in writeToParcel order. The non-null assertions and
                    // valueOf throw if a string is missing or the name matches no
                    // APEnvironmentEnum constant.
                    StripeData(
                        orderId = readLong(),
                        price = readSerializable() as BigDecimal,
                        environmentEnum = APEnvironmentEnum.valueOf(readString()!!),
                        email = readString()!!,
                        firstName = readString()!!,
                        lastName = readString()!!,
                        phone = readString()!!,
                        newAccountOrder = readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<StripeData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
