/*
 * Holds one diet entry of an order's details and carries it across Android Parcel boundaries with
 * hand-written serialization. The private constructor reads values in exactly the order
 * writeToParcel writes them, so adding, removing or reordering a property means changing both in
 * step, or every later read will misalign. Nullable values get an int flag first (0 for null, 1
 * for present), lists get their size first, enums are stored by name, and BigDecimal and Pair
 * values go through Java serialization. The companion CREATOR is how Android rebuilds an instance
 * from a parcel.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.parcelableCreator
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.orders.network.model.list.OrderState
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.common.orders.network.model.list.RepeatOrderMealAndQuantity
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionDetails
import pl.garrofen.feature.news.network.model.Image

data class UiDietData(
    override val itemId: Int,
    val orderId: Long,
    val orderDietId: Long,
    val dietName: String,
    val dietDescription: String,
    val dietVariantName: String,
    val calories: String,
    val dateFromAsString: String,
    val dateToAsString: String,
    val caloriesDisplayName: String,
    val numberOfDays: Int,
    val price: BigDecimal,
    val pricePerDay: BigDecimal,
    val additions: List<UiAdditionData>?,
    val image: Image?,
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val additionIdsAndMultipliers: List<Pair<Long, Long>>, // first additionId, second multiplier
    val days: List<UiDayData>,
    val mealsSelectionEnabled: Boolean,
    val menuSelectionEnabled: Boolean,
    val dietVariantMeals: List<UiDietVariantMeal>,
    val dietOwnerId: Long,
    val dietOwnerName: String,
    val exclusionPrice: BigDecimal,
    val exclusionPricePerDay: BigDecimal,
    val orderPeriodId: Long?,
    val firstAvailableDateForAddressChange: String,
    val firstAvailableDateForDeliveryCancel: String,
    val pricingModel: PricingModel?,
    val mealNames: List<String>,
    val meals: List<RepeatOrderMealAndQuantity>,
    val subscriptionDetails: SubscriptionDetails?,
    val orderState: OrderState,
    val paymentState: PaymentState,
    val companyOrderId: Long?,
    val deliveryDays: List<DeliveryListEntry>,
    val deliveryAreaId: Long?,
    val menuType: String?
) : UiOrderDetailsItem, Parcelable {
    /**
     * Reads the parcel as a positional stream: Kotlin evaluates these arguments left to right, so
     * their order is the wire format. Each readString()!! throws NullPointerException if the
     * string read back is null; menuType, the last argument, is the only string read as nullable.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        if (parcel.readInt() == 0) {
            // A 0 flag means additions was null; an empty list is written as flag 1 and size 0, so
            // null and empty stay distinct after a round trip.
            null
        } else {
            // The size is read only after the presence flag, matching writeToParcel's order of
            // flag, then size, then elements.
            val size = parcel.readInt()
            mutableListOf<UiAdditionData>().apply {
                repeat(size) {
                    // Each element is decoded by UiAdditionData's own CREATOR, which must consume
                    // exactly the values its writeToParcel produced.
                    add(UiAdditionData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        mutableListOf<Pair<Long, Long>>().apply {
            // No presence flag here, because writeToParcel always writes the size of this non-null
            // list.
            val size = parcel.readInt()
            repeat(size) {
                // Each Pair was written with writeSerializable, so it comes back through Java
                // deserialization.
                add(parcel.readSerializable() as Pair<Long, Long>)
            }
        },
        mutableListOf<UiDayData>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(UiDayData.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<UiDietVariantMeal>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // parcelableCreator finds the Creator of UiDietVariantMeal from its type rather
                // than through a CREATOR field.
                add(parcelableCreator<UiDietVariantMeal>().createFromParcel(parcel))
            }
        },
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else PricingModel.valueOf(parcel.readString()!!),
        parcel.createStringArrayList()!!,
        mutableListOf<RepeatOrderMealAndQuantity>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(RepeatOrderMealAndQuantity.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcelableCreator<SubscriptionDetails>().createFromParcel(parcel),
        OrderState.valueOf(parcel.readString()!!),
        PaymentState.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        mutableListOf<DeliveryListEntry>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(DeliveryListEntry.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    /**
     * Mirror of the private constructor: every property is written in declaration order, with the
     * same flag and size prefixes the reader expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeLong(orderId)
        parcel.writeLong(orderDietId)
        parcel.writeString(dietName)
        parcel.writeString(dietDescription)
        parcel.writeString(dietVariantName)
        parcel.writeString(calories)
        parcel.writeString(dateFromAsString)
        parcel.writeString(dateToAsString)
        parcel.writeString(caloriesDisplayName)
        parcel.writeInt(numberOfDays)
        // Java serialization of BigDecimal keeps both the unscaled value and the scale, so 12.50
        // comes back as 12.50, not 12.5.
        parcel.writeSerializable(price)
        parcel.writeSerializable(pricePerDay)
        if (additions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // additions is a val, so the null check above smart-casts it to a non-null list in
            // this branch.
            parcel.writeInt(additions.size)
            additions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The image is written inline without its class name, so the reader has to call
            // Image.CREATOR directly, after the flag.
            image.writeToParcel(parcel, flags)
        }
        parcel.writeLong(dietId)
        parcel.writeLong(dietVariantId)
        parcel.writeLong(dietCaloricVariantId)
        parcel.writeInt(additionIdsAndMultipliers.size)
        additionIdsAndMultipliers.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeInt(days.size)
        days.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Booleans become ints, 1 for true and 0 for false; the reader treats any non-zero value
        // as true.
        parcel.writeInt(if (mealsSelectionEnabled) 1 else 0)
        parcel.writeInt(if (menuSelectionEnabled) 1 else 0)
        parcel.writeInt(dietVariantMeals.size)
        dietVariantMeals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeLong(dietOwnerId)
        parcel.writeString(dietOwnerName)
        parcel.writeSerializable(exclusionPrice)
        parcel.writeSerializable(exclusionPricePerDay)
        if (orderPeriodId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(orderPeriodId)
        }
        parcel.writeString(firstAvailableDateForAddressChange)
        parcel.writeString(firstAvailableDateForDeliveryCancel)
        if (pricingModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name; valueOf on the reading side throws
            // IllegalArgumentException if that name is not a constant of PricingModel.
            parcel.writeString(pricingModel.name)
        }
        // writeStringList writes the size and then each string, the layout createStringArrayList
        // reads back.
        parcel.writeStringList(mealNames)
        parcel.writeInt(meals.size)
        meals.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (subscriptionDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionDetails.writeToParcel(parcel, flags)
        }
        // Both states are stored by name and rebuilt with valueOf, so the same rule applies: every
        // written name must exist in the enum that reads it.
        parcel.writeString(orderState.name)
        parcel.writeString(paymentState.name)
        if (companyOrderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(companyOrderId)
        }
        parcel.writeInt(deliveryDays.size)
        deliveryDays.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Same 0 or 1 flag before the Long as orderPeriodId and companyOrderId, because a Long
        // cannot be null in the parcel itself.
        if (deliveryAreaId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(deliveryAreaId)
        }
        // menuType is the only nullable value with no flag: writeString records a null itself and
        // readString returns it.
        parcel.writeString(menuType)
    }

    /**
     * Returns 0 because no file descriptors are written by writeToParcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiDietData> {
            override fun createFromParcel(parcel: Parcel): UiDietData {
                return UiDietData(parcel)
            }

            // The framework asks for an array of the requested size filled with nulls, for example
            // newArray(3) gives three null slots.
            override fun newArray(size: Int): Array<UiDietData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
