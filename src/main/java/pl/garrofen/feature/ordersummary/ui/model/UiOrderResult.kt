/*
 * Carries the outcome of a placed order (ids, payment setup, loyalty points, contact details,
 * diets and delivery cost) between Android components by flattening it into a Parcel. A Parcel is
 * read back in sequence with no field names, so writeToParcel and the private Parcel constructor
 * must handle every field in the same order and encoding. CREATOR is how the system rebuilds the
 * object, and it calls that constructor.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator

data class UiOrderResult(
    val orderId: Long,
    val companyOrderId: Long,
    val wireData: String,
    val cashData: String,
    val onlineUrl: String?,
    val paymentType: PaymentType,
    val token: String?,
    val serviceId: String?,
    val acceptorId: String?,
    val environmentEnum: APEnvironmentEnum?,
    val price: BigDecimal?,
    val email: String,
    val phone: String,
    val paymentOperator: OnlinePaymentOperator?,
    val addedLoyaltyPoints: Int,
    val loyaltyPoints: Int,
    val allPaidWithPoints: Boolean,
    val paymentOption: OnlinePaymentOption,
    val isPaidWithSavedCard: Boolean,
    val isAllPaidWithPromoCode: Boolean,
    val stripePublicKey: String?,
    val clientSecret: String?,
    val diets: List<OrderDiet>,
    val promoCode: String,
    val deliveryCost: BigDecimal,
    val firstName: String,
    val lastName: String,
    val createUser: Boolean,
    val password: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on one side shifts every later read. The !! calls hold because
     * writeToParcel writes only non-null strings for these non-null properties.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        PaymentType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else APEnvironmentEnum.valueOf(parcel.readString()!!),
        parcel.readSerializable() as BigDecimal?,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else OnlinePaymentOperator.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        OnlinePaymentOption.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        mutableListOf<OrderDiet>().apply {
            // The count written by writeToParcel decides how many diets follow, and a count of 0
            // leaves the list empty. Each OrderDiet reads from the current Parcel position, so it
            // must consume exactly what its own writeToParcel wrote.
            repeat(parcel.readInt()) {
                add(OrderDiet.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        parcel.writeLong(companyOrderId)
        parcel.writeString(wireData)
        parcel.writeString(cashData)
        parcel.writeString(onlineUrl)
        // Enums travel by name and come back through valueOf, which throws if a constant has since
        // been renamed or removed.
        parcel.writeString(paymentType.name)
        parcel.writeString(token)
        parcel.writeString(serviceId)
        parcel.writeString(acceptorId)
        // The int works as a presence flag: 0 means null and no name follows, while 1 means the
        // enum name comes next.
        if (environmentEnum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(environmentEnum.name)
        }
        // A null price survives as null, which the reader's BigDecimal? cast allows, while
        // deliveryCost is cast as non-null.
        parcel.writeSerializable(price)
        parcel.writeString(email)
        parcel.writeString(phone)
        if (paymentOperator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(paymentOperator.name)
        }
        parcel.writeInt(addedLoyaltyPoints)
        parcel.writeInt(loyaltyPoints)
        // A true value is written as 1 and a false one as 0, and the reader treats any non-zero
        // int as true.
        parcel.writeInt(if (allPaidWithPoints) 1 else 0)
        parcel.writeString(paymentOption.name)
        parcel.writeInt(if (isPaidWithSavedCard) 1 else 0)
        parcel.writeInt(if (isAllPaidWithPromoCode) 1 else 0)
        parcel.writeString(stripePublicKey)
        parcel.writeString(clientSecret)
        parcel.writeInt(diets.size)
        diets.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(promoCode)
        parcel.writeSerializable(deliveryCost)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(if (createUser) 1 else 0)
        parcel.writeString(password)
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are contained.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiOrderResult> {
            override fun createFromParcel(source: Parcel) = UiOrderResult(source)
            override fun newArray(size: Int): Array<UiOrderResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
