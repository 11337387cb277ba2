/*
 * Holds one diet's order summary and copies it across Android parcels by hand. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so adding or moving a field means changing both places. A nullable value goes out as an
 * int flag, 0 for null and 1 when present, followed by the value. A list goes out as its size
 * followed by each element. Enums travel as their names and BigDecimal values as Serializable.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.order.DeliveryMealData
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectedMeal
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * Every property except dietOwner is a var, and because this is a data class, equals, hashCode and
 * copy use all constructor properties, including the lists.
 */
data class OrderDiet(
    var dietId: Long,
    var orderDietId: Long,
    var dietVariantId: Long,
    var dietCaloricVariantId: Long,
    var dietName: String,
    var dietVariantName: String,
    var caloriesDisplayName: String,
    val dietOwner: UiDietOwner?,
    var fromDateAsString: String,
    var toDateAsString: String,
    var numberOfDays: Long,
    var dietPrice: BigDecimal,
    var daysAsString: List<String>,
    var additions: List<OrderAddition>,
    var mealsSelectionEnabled: Boolean,
    var dietVariantMeals: List<UiDietVariantMeal>,
    var orderPeriodId: Long,
    var orderPeriodName: String?,
    var dietRefundableDepositIds: List<Long>?,
    var selectedMeals: List<SelectedMeal>,
    var pricingModel: PricingModel,
    var priceInRange: BigDecimal,
    var deliveryDayData: List<DeliveryListEntry>,
    var deliveryDayDisplayMode: DeliveryDayDisplayMode,
    var menuType: String?,
    var dietVariantMealsForEachDay: List<DeliveryMealData>
) : Parcelable {

    /**
     * Builds the id from the three numeric ids; for example dietId 12, dietVariantId 3 and
     * dietCaloricVariantId 7 give "DIET_12_3_7".
     */
    fun generateFbEventDietId() = String.format(DIET_ID_FORMAT, dietId, dietVariantId, dietCaloricVariantId)

    /**
     * Joins the three display names with " - "; for example "Keto", "Standard" and "2000 kcal"
     * give "Keto - Standard - 2000 kcal".
     */
    fun generateFbEventDietName() =
        String.format(DIET_NAME_FORMAT, dietName, dietVariantName, caloriesDisplayName)

    /**
     * Returns 0, so no special contents are flagged for this parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dietId)
        dest.writeLong(orderDietId)
        dest.writeLong(dietVariantId)
        dest.writeLong(dietCaloricVariantId)
        dest.writeString(dietName)
        dest.writeString(dietVariantName)
        dest.writeString(caloriesDisplayName)
        // The 0 or 1 flag tells createFromParcel whether owner data follows; a null owner writes
        // only the flag.
        if (dietOwner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dietOwner.writeToParcel(dest, flags)
        }
        dest.writeString(fromDateAsString)
        dest.writeString(toDateAsString)
        dest.writeLong(numberOfDays)
        // Writing as Serializable keeps both the unscaled value and the scale, and the reader
        // casts it back to BigDecimal.
        dest.writeSerializable(dietPrice)
        dest.writeStringList(daysAsString)
        // The size goes first so the reader knows how many additions to read; an empty list writes
        // only 0.
        dest.writeInt(additions.size)
        for (addition in additions) addition.writeToParcel(dest, flags)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (mealsSelectionEnabled) 1 else 0)
        dest.writeInt(dietVariantMeals.size)
        for (meal in dietVariantMeals) meal.writeToParcel(dest, flags)
        dest.writeLong(orderPeriodId)
        // writeString accepts null and readString returns it as null, so this nullable name needs
        // no flag.
        dest.writeString(orderPeriodName)
        // The flag keeps a null list distinct from an empty one. A null list writes only 0, while
        // an empty list writes 1 followed by a size of 0.
        if (dietRefundableDepositIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dietRefundableDepositIds!!.size)
            for (id in dietRefundableDepositIds!!) dest.writeLong(id)
        }
        dest.writeInt(selectedMeals.size)
        for (selectedMeal in selectedMeals) selectedMeal.writeToParcel(dest, flags)
        // The enum is written by its constant name, and PricingModel.valueOf on the reading side
        // must find that same name.
        dest.writeString(pricingModel.name)
        dest.writeSerializable(priceInRange)
        dest.writeInt(deliveryDayData.size)
        for (entry in deliveryDayData) entry.writeToParcel(dest, flags)
        dest.writeString(deliveryDayDisplayMode.name)
        // menuType may be null and travels the same way as orderPeriodName.
        dest.writeString(menuType)
        dest.writeInt(dietVariantMealsForEachDay.size)
        for (meal in dietVariantMealsForEachDay) meal.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * Format patterns used by the two generate functions, each with three %s slots filled in
         * argument order.
         */
        const val DIET_ID_FORMAT = "DIET_%s_%s_%s"
        const val DIET_NAME_FORMAT = "%s - %s - %s"

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDiet> {
            // Each read must match the type and position of the matching write in writeToParcel; a
            // single mismatch shifts every later read.
            override fun createFromParcel(parcel: Parcel): OrderDiet {
                val dietId = parcel.readLong()
                val orderDietId = parcel.readLong()
                val dietVariantId = parcel.readLong()
                val dietCaloricVariantId = parcel.readLong()
                // These strings were written from non-null properties, so a null read here throws
                // NullPointerException.
                val dietName = parcel.readString()!!
                val dietVariantName = parcel.readString()!!
                val caloriesDisplayName = parcel.readString()!!
                // Reads the presence flag written for dietOwner; the owner's data is read only
                // when the flag is non-zero.
                val dietOwner = if (parcel.readInt() == 0) null else {
                    // Gets the UiDietOwner creator through kotlinx.parcelize, which reads the
                    // fields written by dietOwner.writeToParcel.
                    parcelableCreator<UiDietOwner>().createFromParcel(parcel)
                }
                val fromDateAsString = parcel.readString()!!
                val toDateAsString = parcel.readString()!!
                val numberOfDays = parcel.readLong()
                val dietPrice = parcel.readSerializable() as BigDecimal
                // createStringArrayList is the read-side pair of writeStringList.
                val daysAsString = parcel.createStringArrayList()!!
                val additionsSize = parcel.readInt()
                // The list is pre-sized from the count read just before it, and the same pattern
                // repeats for every list below.
                val additions = ArrayList<OrderAddition>(additionsSize)
                for (i in 0 until additionsSize) {
                    additions.add(OrderAddition.CREATOR.createFromParcel(parcel))
                }
                val mealsSelectionEnabled = parcel.readInt() != 0
                val mealsSize = parcel.readInt()
                val dietVariantMeals = ArrayList<UiDietVariantMeal>(mealsSize)
                for (i in 0 until mealsSize) {
                    dietVariantMeals.add(UiDietVariantMeal.CREATOR.createFromParcel(parcel))
                }
                val orderPeriodId = parcel.readLong()
                val orderPeriodName = parcel.readString()
                // The flag, then the count, then each id is read as a long, the same way they were
                // written.
                val dietRefundableDepositIds = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Long>(size)
                    for (i in 0 until size) list.add(parcel.readLong())
                    list
                }
                val selectedMealsSize = parcel.readInt()
                val selectedMeals = ArrayList<SelectedMeal>(selectedMealsSize)
                for (i in 0 until selectedMealsSize) {
                    selectedMeals.add(SelectedMeal.CREATOR.createFromParcel(parcel))
                }
                // valueOf throws IllegalArgumentException if the stored name matches no
                // PricingModel constant.
                val pricingModel = PricingModel.valueOf(parcel.readString()!!)
                val priceInRange = parcel.readSerializable() as BigDecimal
                val deliveryDayDataSize = parcel.readInt()
                val deliveryDayData = ArrayList<DeliveryListEntry>(deliveryDayDataSize)
                for (i in 0 until deliveryDayDataSize) {
                    deliveryDayData.add(DeliveryListEntry.CREATOR.createFromParcel(parcel))
                }
                // The display mode is restored from its name, in the same way as pricingModel.
                val deliveryDayDisplayMode = DeliveryDayDisplayMode.valueOf(parcel.readString()!!)
                val menuType = parcel.readString()
                val dietVariantMealsForEachDaySize = parcel.readInt()
                val dietVariantMealsForEachDay = ArrayList<DeliveryMealData>(dietVariantMealsForEachDaySize)
                for (i in 0 until dietVariantMealsForEachDaySize) {
                    dietVariantMealsForEachDay.add(DeliveryMealData.CREATOR.createFromParcel(parcel))
                }
                // Every local value read above is passed by name into the constructor.
                return OrderDiet(
                    dietId = dietId,
                    orderDietId = orderDietId,
                    dietVariantId = dietVariantId,
                    dietCaloricVariantId = dietCaloricVariantId,
                    dietName = dietName,
                    dietVariantName = dietVariantName,
                    caloriesDisplayName = caloriesDisplayName,
                    dietOwner = dietOwner,
                    fromDateAsString = fromDateAsString,
                    toDateAsString = toDateAsString,
                    numberOfDays = numberOfDays,
                    dietPrice = dietPrice,
                    daysAsString = daysAsString,
                    additions = additions,
                    mealsSelectionEnabled = mealsSelectionEnabled,
                    dietVariantMeals = dietVariantMeals,
                    orderPeriodId = orderPeriodId,
                    orderPeriodName = orderPeriodName,
                    dietRefundableDepositIds = dietRefundableDepositIds,
                    selectedMeals = selectedMeals,
                    pricingModel = pricingModel,
                    priceInRange = priceInRange,
                    deliveryDayData = deliveryDayData,
                    deliveryDayDisplayMode = deliveryDayDisplayMode,
                    menuType = menuType,
                    dietVariantMealsForEachDay = dietVariantMealsForEachDay
                )
            }

            // Creates an array for the platform to fill with parceled OrderDiet values; every slot
            // starts as null.
            override fun newArray(size: Int): Array<OrderDiet?> = arrayOfNulls(size)
        }
    }
}
