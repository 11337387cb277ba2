/*
 * Holds one à la carte menu dish, moves it between Android components through a Parcel, and
 * renders it as styled text for display. The Parcel round trip depends on writeToParcel and
 * CREATOR.createFromParcel handling the fields in exactly the same order. Booleans travel as 1 or
 * 0 ints, and portion sizes travel as a count followed by each entry. toSpanny stacks an optional
 * HTML description with ingredients and allergens lines, and an IngredientsAllergensShowPolicy
 * decides which of those lines appear.
 */
package pl.garrofen.feature.alacarte.selection.ui.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.CustomTypefaceSpan

/**
 * description is the only nullable field; the other strings are read back with a non-null
 * assertion, so they are expected to be present in the parcel.
 */
data class AlaCarteDish(
    val dishId: Long,
    val name: String,
    val allergens: String,
    val ingredients: String,
    val photo: String,
    val glutenFree: Boolean,
    val dairyFree: Boolean,
    val vegetarian: Boolean,
    val vegan: Boolean,
    val fish: Boolean,
    val meat: Boolean,
    val sweet: Boolean,
    val spicy: Boolean,
    val chefsSpecial: Boolean,
    val eatHot: Boolean,
    val eatCold: Boolean,
    val description: String?,
    val dishPortionSizes: List<AlaCarteDishPortionSize>,
    val highProtein: Boolean,
    val easilyDigestible: Boolean,
    val forKids: Boolean,
    val noSalt: Boolean,
    val lowGi: Boolean,
    val keto: Boolean,
    val bestseller: Boolean,
    val lactoseFree: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AlaCarteDish> {
        /**
         * Reads values in the exact order writeToParcel writes them, because a Parcel has no field
         * names. Adding or moving a field on only one side shifts every later read, so the value
         * meant for vegan would land in fish.
         */
        override fun createFromParcel(parcel: Parcel): AlaCarteDish = AlaCarteDish(
            dishId = parcel.readLong(),
            name = parcel.readString()!!,
            allergens = parcel.readString()!!,
            ingredients = parcel.readString()!!,
            photo = parcel.readString()!!,
            glutenFree = parcel.readInt() != 0,
            dairyFree = parcel.readInt() != 0,
            vegetarian = parcel.readInt() != 0,
            vegan = parcel.readInt() != 0,
            fish = parcel.readInt() != 0,
            meat = parcel.readInt() != 0,
            sweet = parcel.readInt() != 0,
            spicy = parcel.readInt() != 0,
            chefsSpecial = parcel.readInt() != 0,
            eatHot = parcel.readInt() != 0,
            eatCold = parcel.readInt() != 0,
            description = parcel.readString(),
            dishPortionSizes =
                mutableListOf<AlaCarteDishPortionSize>().apply {
                    // The count written by writeToParcel is read first, then that many portion
                    // sizes; a count of 0 gives an empty list.
                    repeat(parcel.readInt()) { add(AlaCarteDishPortionSize.CREATOR.createFromParcel(parcel)) }
                },
            highProtein = parcel.readInt() != 0,
            easilyDigestible = parcel.readInt() != 0,
            forKids = parcel.readInt() != 0,
            noSalt = parcel.readInt() != 0,
            lowGi = parcel.readInt() != 0,
            keto = parcel.readInt() != 0,
            bestseller = parcel.readInt() != 0,
            lactoseFree = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<AlaCarteDish?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Each boolean becomes 1 or 0 and is decoded as "not 0". description may be null here, and
     * createFromParcel reads it back without an assertion.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dishId)
        dest.writeString(name)
        dest.writeString(allergens)
        dest.writeString(ingredients)
        dest.writeString(photo)
        dest.writeInt(if (glutenFree) 1 else 0)
        dest.writeInt(if (dairyFree) 1 else 0)
        dest.writeInt(if (vegetarian) 1 else 0)
        dest.writeInt(if (vegan) 1 else 0)
        dest.writeInt(if (fish) 1 else 0)
        dest.writeInt(if (meat) 1 else 0)
        dest.writeInt(if (sweet) 1 else 0)
        dest.writeInt(if (spicy) 1 else 0)
        dest.writeInt(if (chefsSpecial) 1 else 0)
        dest.writeInt(if (eatHot) 1 else 0)
        dest.writeInt(if (eatCold) 1 else 0)
        dest.writeString(description)
        // The size goes before the entries so createFromParcel knows how many portion sizes to
        // read; each entry writes itself with the same flags.
        dest.writeInt(dishPortionSizes.size)
        dishPortionSizes.forEach { portionSize -> portionSize.writeToParcel(dest, flags) }
        dest.writeInt(if (highProtein) 1 else 0)
        dest.writeInt(if (easilyDigestible) 1 else 0)
        dest.writeInt(if (forKids) 1 else 0)
        dest.writeInt(if (noSalt) 1 else 0)
        dest.writeInt(if (lowGi) 1 else 0)
        dest.writeInt(if (keto) 1 else 0)
        dest.writeInt(if (bestseller) 1 else 0)
        dest.writeInt(if (lactoseFree) 1 else 0)
    }

    /**
     * Worked example: description "Soup", a policy showing only ingredients, and non-empty
     * ingredients give "Soup", a blank line, then the bold ingredients label, ": ", and the
     * ingredients in regular font. The blank line appears because createDescription already ends
     * with a newline and another is appended here.
     */
    fun toSpanny(context: Context, policy: IngredientsAllergensShowPolicy): CharSequence {
        val resultSpanny = Spanny()
        createDescription(context)?.let { descriptionSpanny ->
            resultSpanny.append(descriptionSpanny).append("\n")
        }

        // NONE skips both lines whatever its flags say; every other policy decides each line
        // through shouldShowIngredients and shouldShowAllergens.
        if (policy != IngredientsAllergensShowPolicy.NONE) {
            resultSpanny
                .appendIfNotEmpty(context, R.string.menuingredients, ingredients, policy.shouldShowIngredients)
                .appendIfNotEmpty(context, R.string.menuallergens, allergens, policy.shouldShowAllergens)
        }

        return resultSpanny
    }

    /**
     * Returns the receiver unchanged when the value is empty or hidden, so the two calls in
     * toSpanny can chain. Otherwise it appends "label: value" and a newline, with the label in
     * bold and the value parsed from HTML in the regular font.
     */
    private fun Spanny.appendIfNotEmpty(context: Context, @StringRes key: Int, value: String, shouldShow: Boolean): Spanny {
        if (value.isEmpty() || !shouldShow) return this

        val boldTypeface = ResourcesCompat.getFont(context, R.font.bold)!!
        val generalTypeface = ResourcesCompat.getFont(context, R.font.regular)!!

        return this
            .append(
                context.getString(key),
                CustomTypefaceSpan(boldTypeface)
            )
            .append(": ")
            .append(
                HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT),
                CustomTypefaceSpan(generalTypeface)
            )
            .append("\n")
    }

    private fun createDescription(context: Context) =
        when {
            // Whitespace-only text counts as blank here, so toSpanny adds nothing for it.
            description.isNullOrBlank() -> null
            else ->
                Spanny(
                    HtmlCompat.fromHtml(description!!, HtmlCompat.FROM_HTML_MODE_COMPACT),
                    CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.regular)!!)
                ).append("\n")
        }

    /**
     * Builds one property entry as an icon, the prefix text in the regular font, ": ", then the
     * property and suffix in bold. The two trailing spaces separate consecutive entries. An empty
     * property gives null.
     */
    private fun createPropertySpanny(
        context: Context,
        property: String,
        @StringRes prefix: Int,
        @StringRes suffix: Int,
        @DrawableRes icon: Int,
        @ColorRes iconTint: Int
    ): Spanny? {
        val boldTypeface = ResourcesCompat.getFont(context, R.font.bold)!!
        val generalTypeface = ResourcesCompat.getFont(context, R.font.regular)!!

        return when {
            property.isEmpty() -> null
            else -> {
                val prefixValue = context.getString(prefix)
                val suffixValue = context.getString(suffix)
                val color = context.getColor(iconTint)

                // The "---" text is the anchor for CenteredImageSpan, which draws the icon in the
                // iconTint color over those characters.
                Spanny(
                    "---",
                    CenteredImageSpan(context, icon, mainColor = color)
                )
                    .append(prefixValue, CustomTypefaceSpan(generalTypeface))
                    .append(": ")
                    .append("$property $suffixValue  ", CustomTypefaceSpan(boldTypeface))
            }
        }
    }
}
