/*
 * Holds one dish's texts, nutrition values and diet flags, turns them into a styled CharSequence
 * for a menu, and writes itself to and from a Parcel by hand. toSpanny builds the text in a fixed
 * order: the HTML description, then a single line of nutrition values with tinted icons, then the
 * ingredients and allergens as allowed by the policy. Each section is left out when its data is
 * empty. writeToParcel and CREATOR.createFromParcel must keep the same field order, because a
 * Parcel is read back strictly in sequence.
 */
package pl.garrofen.feature.menu.ui.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.core.text.HtmlCompat.fromHtml
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.CustomTypefaceSpan

/**
 * The constructor parameter order is the order CREATOR passes values in, so reordering, adding or
 * removing a property needs matching changes in writeToParcel and createFromParcel.
 */
data class UiMealDishDescription(
    val dishName: String,
    val ingredientsName: String,
    val allergens: String,
    val caloriesKcal: Float,
    val carbohydrates: Float,
    val fiber: Float,
    val fat: Float,
    val protein: Float,
    val photo: String?,
    val glutenFree: Boolean,
    val dairyFree: Boolean,
    val vegetarian: Boolean,
    val vegan: Boolean,
    val fish: Boolean,
    val meat: Boolean,
    val sweet: Boolean,
    val spicy: Boolean,
    val eatHot: Boolean,
    val eatCold: Boolean,
    val chefsSpecial: Boolean,
    val description: String,
    val highProtein: Boolean,
    val easilyDigestible: Boolean,
    val forKids: Boolean,
    val noSalt: Boolean,
    val lowGi: Boolean,
    val keto: Boolean,
    val bestseller: Boolean,
    val lactoseFree: Boolean,
    val weight: String,
    val weightOunces: String,
) : Parcelable {

    /**
     * The description and the nutrition line each end in their own "\n", and another "\n" is added
     * after each one, so a blank line separates the sections. The ingredients and allergens blocks
     * come last, ingredients first.
     */
    fun toSpanny(
        context: Context,
        policy: IngredientsAllergensShowPolicy,
        unitsOfMeasurement: MeasurementUnit?,
        showDishWeightInMenu: Boolean,
    ): CharSequence {
        val description = createDescription(context)
        val nutrition = createNutrition(context, unitsOfMeasurement, showDishWeightInMenu)
        // Spanny.append returns a Spanny, and each block's result is assigned back to this
        // variable so the text keeps growing through every step.
        var finalSpanny = Spanny()

        if (description != null) {
            finalSpanny = finalSpanny.append(description)
                .append("\n")
        }

        if (nutrition != null) {
            finalSpanny = finalSpanny.append(nutrition)
                .append("\n")
        }

        // NONE skips both blocks. Any other policy decides each block on its own through its
        // shouldShowIngredients and shouldShowAllergens flags.
        if (policy != IngredientsAllergensShowPolicy.NONE) {
            finalSpanny = finalSpanny
                .appendIfNotEmpty(
                    context,
                    R.string.menuingredients,
                    ingredientsName,
                    shouldShow = policy.shouldShowIngredients,
                )
                .appendIfNotEmpty(
                    context,
                    R.string.menuallergens,
                    allergens,
                    shouldShow = policy.shouldShowAllergens,
                )
        }


        return finalSpanny
    }

    /**
     * Returns the receiver unchanged when the content is empty or hidden. Otherwise it appends
     * "Title: content" and a newline, with the title in the bold font and the content parsed as
     * HTML in the regular font. Each getFont result is forced non-null, so a font that fails to
     * load throws here.
     */
    private fun Spanny.appendIfNotEmpty(
        context: Context,
        @StringRes titleResId: Int,
        content: String,
        shouldShow: Boolean,
    ): Spanny {
        if (content.isEmpty()) return this
        if (!shouldShow) return this

        val bold = ResourcesCompat.getFont(context, R.font.bold)!!
        val regular = ResourcesCompat.getFont(context, R.font.regular)!!
        return this
            .append(context.getString(titleResId), CustomTypefaceSpan(bold))
            .append(": ")
            .append(fromHtml(content, FROM_HTML_MODE_COMPACT), CustomTypefaceSpan(regular))
            .append("\n")
    }


    /**
     * Returns null only when calories, protein, fat and carbohydrates are all exactly 0f, and
     * fiber is not checked. For example, calories 0 with protein 5 still renders, and calories
     * show as "0.0" because values are written with Float.toString.
     */
    private fun createNutrition(
        context: Context,
        unitsOfMeasurement: MeasurementUnit?,
        showDishWeightInMenu: Boolean,
    ): Spanny? {
        if (caloriesKcal == 0f && protein == 0f && fat == 0f && carbohydrates == 0f) {
            return null
        }

        // The weight entry is null when the menu hides weights, when there is no unit, or when the
        // text it needs is blank. The single-unit cases use one field each: grams for METRIC,
        // ounces for both imperial and US units. The combined cases need both fields non-blank and
        // differ only in order. METRIC_AND_BRITISH_IMPERIAL passes the gram text first and the
        // ounce text second to dish_weight_template, and US_CUSTOMARY_AND_METRIC does the reverse.
        val weight = when {
            !showDishWeightInMenu -> null
            else -> {
                when (unitsOfMeasurement) {
                    MeasurementUnit.METRIC -> {
                        if (this.weight.isBlank()) null else {
                            context.getString(R.string.dish_weight_gram, this.weight)
                        }
                    }
                    MeasurementUnit.BRITISH_IMPERIAL,
                    MeasurementUnit.US_CUSTOMARY -> {
                        if (this.weightOunces.isBlank()) null else {
                            context.getString(R.string.dish_weight_ounce, this.weightOunces)
                        }
                    }
                    MeasurementUnit.METRIC_AND_BRITISH_IMPERIAL -> {
                        if (this.weight.isBlank() || this.weightOunces.isBlank()) null else {
                            context.getString(
                                R.string.dish_weight_template,
                                context.getString(R.string.dish_weight_gram, this.weight),
                                context.getString(R.string.dish_weight_ounce, this.weightOunces),
                            )
                        }
                    }
                    MeasurementUnit.US_CUSTOMARY_AND_METRIC -> {
                        if (this.weight.isBlank() || this.weightOunces.isBlank()) null else {
                            context.getString(
                                R.string.dish_weight_template,
                                context.getString(R.string.dish_weight_ounce, this.weightOunces),
                                context.getString(R.string.dish_weight_gram, this.weight),
                            )
                        }
                    }
                    null -> null
                }
            }
        }

        // The entries come in the order calories, protein, fat, carbohydrates and then the
        // optional weight. listOfNotNull drops the null ones, and reduceOrNull appends each
        // remaining Spanny onto the first, so the result is one continuous line.
        val finalSpacing = listOfNotNull(
            createPropertySpanny(
                context = context,
                property = caloriesKcal.toString(),
                prefix = R.string.dietcalorificValue,
                postfix = R.string.globalmyDietKcal,
                icon = R.drawable.ic_fire_small,
                iconTint = R.color.defaultLightTextColor,
            ),
            createPropertySpanny(
                context = context,
                property = protein.toString(),
                prefix = R.string.menuprotein,
                postfix = R.string.globalmyDietGram,
                icon = R.drawable.ic_square_small,
                iconTint = R.color.protein,
            ),
            createPropertySpanny(
                context = context,
                property = fat.toString(),
                prefix = R.string.menufat,
                postfix = R.string.globalmyDietGram,
                icon = R.drawable.ic_square_small,
                iconTint = R.color.fat,
            ),
            createPropertySpanny(
                context = context,
                property = carbohydrates.toString(),
                prefix = R.string.menucarbohydrates,
                postfix = R.string.globalmyDietGram,
                icon = R.drawable.ic_square_small,
                iconTint = R.color.carbohydrates,
            ),
            weight?.let {
                createPropertySpanny(
                    context = context,
                    property = it,
                    prefix = R.string.menuweight,
                    postfix = null,
                    icon = R.drawable.ic_weight_small,
                    iconTint = R.color.defaultLightTextColor,
                )
            },
        ).reduceOrNull { acc, it -> acc.append(it) }
            ?: return null

        // The trailing newline ends the nutrition line. toSpanny adds its own separator after
        // this.
        return finalSpacing.append("\n")
    }

    /**
     * Returns null for an empty description. Otherwise it parses the text as HTML in compact mode,
     * styles all of it with the regular font, and ends it with a newline.
     */
    private fun createDescription(
        context: Context,
    ): Spanny? {
        if (description.isEmpty()) {
            return null
        }

        val regular = ResourcesCompat.getFont(context, R.font.regular)!!
        return Spanny(
            fromHtml(description, FROM_HTML_MODE_COMPACT),
            CustomTypefaceSpan(regular),
        ).append("\n")
    }

    /**
     * Builds one entry in the form "icon, prefix, ': ', value, space, unit" followed by two spaces
     * that separate it from the next entry. The "---" text only carries the CenteredImageSpan,
     * which draws the icon tinted with iconTint. When postfix is null, as for the weight, only an
     * empty string follows the value's space. The prefix is in the regular font and the value with
     * its unit in bold.
     */
    private fun createPropertySpanny(
        context: Context,
        property: String,
        @StringRes prefix: Int,
        @StringRes postfix: Int?,
        @DrawableRes icon: Int,
        @ColorRes iconTint: Int,
    ): Spanny? {
        val bold = ResourcesCompat.getFont(context, R.font.bold)!!
        val regular = ResourcesCompat.getFont(context, R.font.regular)!!

        // Only an empty property gives no entry. The fonts above have already been loaded by this
        // point.
        if (property.isEmpty()) {
            return null
        }

        return Spanny(
            "---",
            CenteredImageSpan(
                context = context,
                drawableRes = icon,
                mainColor = context.getColor(iconTint),
            )
        ).append(context.getString(prefix), CustomTypefaceSpan(regular))
            .append(": ")
            .append("$property ${postfix?.let { context.getString(it) } ?: ""}  ", CustomTypefaceSpan(bold))
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and floats are written in constructor order. photo is the only string that may be
     * null here. Each Boolean is stored as the Int 1 or 0, because createFromParcel reads every
     * flag back with readInt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dishName)
        dest.writeString(ingredientsName)
        dest.writeString(allergens)
        dest.writeFloat(caloriesKcal)
        dest.writeFloat(carbohydrates)
        dest.writeFloat(fiber)
        dest.writeFloat(fat)
        dest.writeFloat(protein)
        dest.writeString(photo)
        dest.writeInt(if (glutenFree) 1 else 0)
        dest.writeInt(if (dairyFree) 1 else 0)
        dest.writeInt(if (vegetarian) 1 else 0)
        dest.writeInt(if (vegan) 1 else 0)
        dest.writeInt(if (fish) 1 else 0)
        dest.writeInt(if (meat) 1 else 0)
        dest.writeInt(if (sweet) 1 else 0)
        dest.writeInt(if (spicy) 1 else 0)
        dest.writeInt(if (eatHot) 1 else 0)
        dest.writeInt(if (eatCold) 1 else 0)
        dest.writeInt(if (chefsSpecial) 1 else 0)
        dest.writeString(description)
        dest.writeInt(if (highProtein) 1 else 0)
        dest.writeInt(if (easilyDigestible) 1 else 0)
        dest.writeInt(if (forKids) 1 else 0)
        dest.writeInt(if (noSalt) 1 else 0)
        dest.writeInt(if (lowGi) 1 else 0)
        dest.writeInt(if (keto) 1 else 0)
        dest.writeInt(if (bestseller) 1 else 0)
        dest.writeInt(if (lactoseFree) 1 else 0)
        dest.writeString(weight)
        dest.writeString(weightOunces)
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Every string except
     * photo is forced non-null with !!, so a null in those positions throws. Any non-zero Int
     * becomes true.
     */
    companion object CREATOR : Parcelable.Creator<UiMealDishDescription> {
        override fun createFromParcel(parcel: Parcel): UiMealDishDescription {
            return UiMealDishDescription(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Gives a typed array of nulls of the requested size, which the Parcelable machinery fills
         * when it reads arrays of this class.
         */
        override fun newArray(size: Int): Array<UiMealDishDescription?> {
            return arrayOfNulls(size)
        }
    }
}
