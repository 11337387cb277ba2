/*
 * Holds one portion size of an à la carte dish (ids, prices, nutrition, weights and selection
 * state) and turns its nutrition data into one line of styled text. toSpanny delegates to
 * createNutrition. createNutrition picks a weight label from the measurement unit and joins up to
 * five pieces built by createPropertySpanny, each an icon, a regular-weight label and a bold
 * value. The class is Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order.
 */
package pl.garrofen.feature.alacarte.selection.ui.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.res.ResourcesCompat
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.CustomTypefaceSpan

/**
 * Constructor parameter order matters beyond construction: createFromParcel passes values
 * positionally, so reordering parameters here breaks unparcelling.
 */
data class AlaCarteDishPortionSize(
    val dishScheduleId: Long,
    val portionSizeId: Long,
    val name: String,
    val code: String,
    val price: Double,
    val formattedPrice: String,
    val formattedPickupPrice: String,
    val pickupPrice: Double,
    val caloriesKcal: Float,
    val carbohydrates: Float,
    val fiber: Float,
    val fat: Float,
    val protein: Float,
    val selectedCount: Int,
    val deliveryMethod: DeliveryMethod,
    val maxCount: Int = 99,
    val expanded: Boolean = false,
    val displayTitle: Boolean = true,
    val macroAvailable: Boolean = false,
    val weight: String,
    val weightOunces: String
) : Parcelable {
    /**
     * Returns the nutrition text with surrounding whitespace trimmed, which strips the trailing
     * newline and the two trailing spaces of the last piece; when createNutrition yields null the
     * result is an empty sequence.
     */
    fun toSpanny(
        context: Context,
        unitsOfMeasurement: MeasurementUnit?,
        showDishWeightInMenu: Boolean
    ): CharSequence =
        Spanny().apply {
            createNutrition(context, unitsOfMeasurement, showDishWeightInMenu)
                ?.let { append(it) }
        }.trim()

    /**
     * Yields null when calories, protein, fat and carbohydrates are all exactly zero; fiber is
     * neither checked nor shown.
     */
    private fun createNutrition(
        context: Context,
        unitsOfMeasurement: MeasurementUnit?,
        showDishWeightInMenu: Boolean
    ): Spanny? {
        // Any single non-zero macro is enough, e.g. calories 0 and protein 2.5 still renders all
        // four values, with the zeros shown as "0.0".
        if (caloriesKcal != 0f || protein != 0f || fat != 0f || carbohydrates != 0f) {
            // A weight label exists only when the flag is set, a unit is known and the needed
            // weight strings are not blank; otherwise the weight piece is dropped.
            val showWeight: String? = if (showDishWeightInMenu) {
                when (unitsOfMeasurement) {
                    MeasurementUnit.METRIC -> {
                        if (weight.isBlank()) {
                            null
                        } else {
                            context.getString(R.string.dish_weight_gram, weight)
                        }
                    }

                    MeasurementUnit.BRITISH_IMPERIAL,
                    MeasurementUnit.US_CUSTOMARY -> {
                        if (weightOunces.isBlank()) {
                            null
                        } else {
                            context.getString(R.string.dish_weight_ounce, weightOunces)
                        }
                    }

                    MeasurementUnit.METRIC_AND_BRITISH_IMPERIAL -> {
                        // Both weights must be non-blank; grams come first in the combined
                        // template.
                        if (weight.isBlank() or weightOunces.isBlank()) {
                            null
                        } else {
                            context.getString(
                                R.string.dish_weight_template,
                                context.getString(R.string.dish_weight_gram, weight),
                                context.getString(R.string.dish_weight_ounce, weightOunces)
                            )
                        }
                    }

                    // Same rule as above, but the template receives ounces first and grams second.
                    MeasurementUnit.US_CUSTOMARY_AND_METRIC -> {
                        if (weight.isBlank() or weightOunces.isBlank()) {
                            null
                        } else {
                            context.getString(
                                R.string.dish_weight_template,
                                context.getString(R.string.dish_weight_ounce, weightOunces),
                                context.getString(R.string.dish_weight_gram, weight)
                            )
                        }
                    }

                    null -> null
                }
            } else {
                null
            }

            // listOfNotNull drops a missing weight piece. The four macro pieces are never null
            // because a Float's text is never empty, so the list is never empty here. reduce
            // appends every later piece onto the first Spanny, and a newline is added at the end.
            return listOfNotNull(
                createPropertySpanny(
                    context,
                    caloriesKcal.toString(),
                    R.string.dietcalorificValue,
                    R.string.globalmyDietKcal,
                    R.drawable.ic_fire_small,
                    R.color.defaultLightTextColor
                ),
                createPropertySpanny(
                    context,
                    protein.toString(),
                    R.string.menuprotein,
                    R.string.globalmyDietGram,
                    R.drawable.ic_square_small,
                    R.color.protein
                ),
                createPropertySpanny(
                    context,
                    fat.toString(),
                    R.string.menufat,
                    R.string.globalmyDietGram,
                    R.drawable.ic_square_small,
                    R.color.fat
                ),
                createPropertySpanny(
                    context,
                    carbohydrates.toString(),
                    R.string.menucarbohydrates,
                    R.string.globalmyDietGram,
                    R.drawable.ic_square_small,
                    R.color.carbohydrates
                ),
                showWeight?.let {
                    createPropertySpanny(
                        context,
                        it,
                        R.string.menuweight,
                        null,
                        R.drawable.ic_weight_small,
                        R.color.defaultLightTextColor
                    )
                }
            )
                .takeIf { it.isNotEmpty() }
                ?.reduce { acc, spanny -> acc.append(spanny) }
                ?.append("\n")
        } else {
            return null
        }
    }

    /**
     * Builds one piece as an icon, then "<prefix text>: ", then "<property> <suffix text>  " in
     * bold. The two trailing spaces separate it from the next piece. Returns null only for an
     * empty property.
     */
    private fun createPropertySpanny(
        context: Context,
        property: String,
        prefix: Int,
        suffix: Int?,
        icon: Int,
        iconTint: Int,
    ): Spanny? {
        // Both fonts are loaded before the empty check, and the non-null assertions throw if a
        // font resource cannot be loaded.
        val boldFont = ResourcesCompat.getFont(context, R.font.bold)!!
        val regularFont = ResourcesCompat.getFont(context, R.font.regular)!!
        if (property.isNotEmpty()) {
            val prefixString = context.getString(prefix)
            // The weight piece passes no suffix, so its value ends in the blank suffix plus the
            // two spacing characters.
            val suffixString = suffix?.let { context.getString(it) } ?: ""
            // The "---" placeholder text is covered by the centered image span, so the icon,
            // tinted with iconTint, shows in its place.
            return Spanny("---", CenteredImageSpan(context, icon, mainColor = context.getColor(iconTint)))
                .append(prefixString, CustomTypefaceSpan(regularFont))
                .append(": ")
                .append("$property $suffixString  ", CustomTypefaceSpan(boldFont))
        } else {
            return null
        }
    }

    /**
     * No file descriptors are written, so the contents flag is zero.
     */
    override fun describeContents() = 0
    /**
     * The write order here is the contract createFromParcel reads back. Booleans are stored as 1
     * or 0 ints, and the enum is stored as its name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dishScheduleId)
        dest.writeLong(portionSizeId)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeDouble(price)
        dest.writeString(formattedPrice)
        dest.writeString(formattedPickupPrice)
        dest.writeDouble(pickupPrice)
        dest.writeFloat(caloriesKcal)
        dest.writeFloat(carbohydrates)
        dest.writeFloat(fiber)
        dest.writeFloat(fat)
        dest.writeFloat(protein)
        dest.writeInt(selectedCount)
        // Stored by constant name, so renaming a DeliveryMethod constant makes valueOf throw on
        // read for parcels written before the rename.
        dest.writeString(deliveryMethod.name)
        dest.writeInt(maxCount)
        dest.writeInt(if (expanded) 1 else 0)
        dest.writeInt(if (displayTitle) 1 else 0)
        dest.writeInt(if (macroAvailable) 1 else 0)
        dest.writeString(weight)
        dest.writeString(weightOunces)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlaCarteDishPortionSize> =
            object : Parcelable.Creator<AlaCarteDishPortionSize> {
                // Reads positionally in constructor order, which mirrors the write order. The
                // non-null assertions hold because every string field written is non-null.
                override fun createFromParcel(parcel: Parcel) = AlaCarteDishPortionSize(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    DeliveryMethod.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                // Array factory required by Parcelable.Creator; slots start as null.
                override fun newArray(size: Int): Array<AlaCarteDishPortionSize?> = arrayOfNulls(size)
            }
    }
}
