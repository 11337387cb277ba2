/*
 * Holds one shopping-cart diet entry (ids, dates, prices, selected meals, additions and deposits)
 * and turns it into an Android Parcel by hand. writeToParcel writes every constructor property in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. Lists and the set are written as an int count followed by the elements.
 * dietOwner and packageSize are written behind a 0/1 presence flag, and enums are written by name.
 * Adding, removing or reordering a property means changing both the constructor and writeToParcel
 * the same way, or every later field is read from the wrong bytes.
 */
package pl.garrofen.feature.common.order

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectedMeal
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * Default values apply only when the class is built directly. The Parcel constructor always passes
 * every argument, so the restored values are always the ones that were written.
 */
data class ShoppingCartData(
    var dietId: Long,
    var orderDietId: Long,
    var dietVariantId: Long,
    var dietCaloricVariantId: Long,
    var fromDateAsString: String,
    var toDateAsString: String,
    var numberOfDays: Long,
    var dietPrice: BigDecimal,
    var stringCalendarDays: List<String>,
    var totalPrice: BigDecimal,
    var discountPrice: BigDecimal,
    var calories: String,
    var caloriesDisplayName: String,
    var dietName: String,
    var dietDescription: String,
    var dietVariantName: String,
    var priceInRange: BigDecimal,
    var userDiscount: BigDecimal?,
    var userDiscountAmount: BigDecimal?,
    var dietImage: String?,
    var additions: List<UiAddition>,
    var itemId: Long,
    var mealsSelectionEnabled: Boolean,
    var menuSelectionEnabled: Boolean,
    var dietVariantMeals: List<UiDietVariantMeal>,
    var dietOwner: UiDietOwner?,
    var orderPeriodId: Long,
    var orderPeriodName: String?,
    var testOrderPeriodsIds: List<Long>,
    var selectedDietRefundableDepositsIds: List<Long>,
    var selectedOrderRefundableDepositsIds: List<Long>,
    var selectedMeals: List<SelectedMeal>,
    var orderPeriodPrice: BigDecimal,
    var pricingModel: PricingModel = PricingModel.DAILY_PRICE,
    val subscriptionRenewDays: Set<LocalDate> = emptySet(),
    val pricePerDayWithoutDiscounts: BigDecimal,
    val normalPrice: BigDecimal,
    var deliveryDayData: List<DeliveryListEntry> = emptyList(),
    var deliveryDayDisplayMode: DeliveryDayDisplayMode,
    var menuType: String?,
    val alaCarteSelectedMeals: List<AlaCarteSelectionStore.AlaCarteTabSelectedMeals> = emptyList(),
    val alaCarteSelectedAdditions: List<AlaCarteSelectionStore.AlaCarteTabSelectedAdditions> = emptyList(),
    val packageSize: Int? = null,
    val pricePerPackage: BigDecimal? = null,
    var dietVariantMealsForEachDay: List<DeliveryMealData>,
    val isOrderMoreMealsMode: Boolean = false,
) : Parcelable {

    // Fills DIET_ID_FORMAT with the three ids. For example, dietId 5, dietVariantId 7 and
    // dietCaloricVariantId 9 give "DIET_5_7_9".
    fun generateFbEventDietId(): String =
        DIET_ID_FORMAT.format(dietId, dietVariantId, dietCaloricVariantId)

    // Joins the three display names with " - ". For example, "Keto", "Standard" and "2000 kcal"
    // give "Keto - Standard - 2000 kcal".
    fun generateFbEventDietName(): String =
        DIET_NAME_FORMAT.format(dietName, dietVariantName, caloriesDisplayName)

    // Each argument consumes the next value written by writeToParcel, so the argument order is the
    // wire format. The !! on strings and the unchecked BigDecimal casts throw if the parcel holds
    // null or another type where a non-null value is declared.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readSerializable() as BigDecimal,
        parcel.createStringArrayList()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        buildList { repeat(parcel.readInt()) { add(UiAddition.CREATOR.createFromParcel(parcel)) } },
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        buildList { repeat(parcel.readInt()) { add(UiDietVariantMeal.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let {
            // A flag of 0 matches the null branch in writeToParcel. In that case no owner bytes
            // follow, so nothing more is read for this field.
            if (it == 0) {
                null
            } else {
                parcelableCreator<UiDietOwner>().createFromParcel(parcel)
            }
        },
        parcel.readLong(),
        parcel.readString(),
        buildList { repeat(parcel.readInt()) { add(parcel.readLong()) } },
        buildList { repeat(parcel.readInt()) { add(parcel.readLong()) } },
        buildList { repeat(parcel.readInt()) { add(parcel.readLong()) } },
        buildList { repeat(parcel.readInt()) { add(SelectedMeal.CREATOR.createFromParcel(parcel)) } },
        parcel.readSerializable() as BigDecimal,
        PricingModel.valueOf(parcel.readString()!!),
        buildSet { repeat(parcel.readInt()) { add(parcel.readSerializable() as LocalDate) } },
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        buildList { repeat(parcel.readInt()) { add(DeliveryListEntry.CREATOR.createFromParcel(parcel)) } },
        DeliveryDayDisplayMode.valueOf(parcel.readString()!!),
        parcel.readString(),
        buildList {
            // The count read first says how many elements follow. A count of 0 yields an empty
            // list and consumes no more data.
            repeat(parcel.readInt()) {
                add(parcelableCreator<AlaCarteSelectionStore.AlaCarteTabSelectedMeals>().createFromParcel(parcel))
            }
        },
        buildList {
            repeat(parcel.readInt()) {
                add(parcelableCreator<AlaCarteSelectionStore.AlaCarteTabSelectedAdditions>().createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        parcel.readSerializable() as BigDecimal?,
        buildList { repeat(parcel.readInt()) { add(DeliveryMealData.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt() != 0,
    )

    // The write order here must mirror the constructor's read order one-to-one. flags is passed on
    // unchanged to every nested Parcelable.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dietId)
        parcel.writeLong(orderDietId)
        parcel.writeLong(dietVariantId)
        parcel.writeLong(dietCaloricVariantId)
        parcel.writeString(fromDateAsString)
        parcel.writeString(toDateAsString)
        parcel.writeLong(numberOfDays)
        parcel.writeSerializable(dietPrice)
        parcel.writeStringList(stringCalendarDays)
        parcel.writeSerializable(totalPrice)
        parcel.writeSerializable(discountPrice)
        parcel.writeString(calories)
        parcel.writeString(caloriesDisplayName)
        parcel.writeString(dietName)
        parcel.writeString(dietDescription)
        parcel.writeString(dietVariantName)
        parcel.writeSerializable(priceInRange)
        // The two discount fields may be null. Parcel writes a null Serializable as a marker that
        // readSerializable turns back into null, which the constructor casts to BigDecimal?.
        parcel.writeSerializable(userDiscount)
        parcel.writeSerializable(userDiscountAmount)
        parcel.writeString(dietImage)
        // The size is written first so the reader knows how many UiAddition records to create
        // before reading itemId.
        parcel.writeInt(additions.size)
        for (addition in additions) {
            addition.writeToParcel(parcel, flags)
        }
        parcel.writeLong(itemId)
        // Booleans go out as 1 or 0. The reader treats any non-zero int as true.
        parcel.writeInt(if (mealsSelectionEnabled) 1 else 0)
        parcel.writeInt(if (menuSelectionEnabled) 1 else 0)
        parcel.writeInt(dietVariantMeals.size)
        for (meal in dietVariantMeals) {
            meal.writeToParcel(parcel, flags)
        }
        // The presence flag lets the reader tell a missing owner apart from owner data.
        if (dietOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe call is needed because dietOwner is a mutable var, so Kotlin cannot
            // smart-cast it after the null check.
            dietOwner?.writeToParcel(parcel, flags)
        }
        parcel.writeLong(orderPeriodId)
        parcel.writeString(orderPeriodName)
        // The three id lists share one layout: a count followed by that many longs, read back by
        // matching buildList blocks.
        parcel.writeInt(testOrderPeriodsIds.size)
        for (ids in testOrderPeriodsIds) {
            parcel.writeLong(ids)
        }
        parcel.writeInt(selectedDietRefundableDepositsIds.size)
        for (ids in selectedDietRefundableDepositsIds) {
            parcel.writeLong(ids)
        }
        parcel.writeInt(selectedOrderRefundableDepositsIds.size)
        for (ids in selectedOrderRefundableDepositsIds) {
            parcel.writeLong(ids)
        }
        parcel.writeInt(selectedMeals.size)
        for (selectedMeal in selectedMeals) {
            selectedMeal.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(orderPeriodPrice)
        // The enum is stored by name. PricingModel.valueOf on read throws IllegalArgumentException
        // if the name no longer matches a constant.
        parcel.writeString(pricingModel.name)
        // Each LocalDate is written as a Serializable. On read, the dates are collected with
        // buildSet, so any duplicates would collapse.
        parcel.writeInt(subscriptionRenewDays.size)
        for (day in subscriptionRenewDays) {
            parcel.writeSerializable(day)
        }
        parcel.writeSerializable(pricePerDayWithoutDiscounts)
        parcel.writeSerializable(normalPrice)
        parcel.writeInt(deliveryDayData.size)
        for (entry in deliveryDayData) {
            entry.writeToParcel(parcel, flags)
        }
        // deliveryDayDisplayMode is non-null, so its name is always present for the reader's
        // valueOf. menuType, written next, may be null.
        parcel.writeString(deliveryDayDisplayMode.name)
        parcel.writeString(menuType)
        parcel.writeInt(alaCarteSelectedMeals.size)
        for (meal in alaCarteSelectedMeals) {
            meal.writeToParcel(parcel, flags)
        }
        parcel.writeInt(alaCarteSelectedAdditions.size)
        for (addition in alaCarteSelectedAdditions) {
            addition.writeToParcel(parcel, flags)
        }
        // packageSize is a val, so after the null check it smart-casts to Int for writeInt.
        if (packageSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageSize)
        }
        // pricePerPackage is nullable but has no presence flag. It relies on writeSerializable's
        // own null handling instead.
        parcel.writeSerializable(pricePerPackage)
        parcel.writeInt(dietVariantMealsForEachDay.size)
        for (day in dietVariantMealsForEachDay) {
            day.writeToParcel(parcel, flags)
        }
        // This is the final field in the format. A new field added after it must also be read
        // after the isOrderMoreMealsMode argument in the constructor.
        parcel.writeInt(if (isOrderMoreMealsMode) 1 else 0)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingCartData> =
            object : Parcelable.Creator<ShoppingCartData> {
                override fun createFromParcel(parcel: Parcel): ShoppingCartData {
                    return ShoppingCartData(parcel)
                }

                // The array is filled with nulls. The framework fills in the elements itself when
                // it reads typed arrays.
                override fun newArray(size: Int): Array<ShoppingCartData?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * These are used only by the two generateFbEvent helpers. Changing either pattern changes
         * the strings they produce.
         */
        const val DIET_NAME_FORMAT = "%s - %s - %s"
        const val DIET_ID_FORMAT = "DIET_%s_%s_%s"
    }
}
