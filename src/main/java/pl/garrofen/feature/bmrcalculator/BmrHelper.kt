/*
 * Converts body weights between kilograms, pounds and stone, and heights between centimeters, feet
 * and inches, returning each result as text rounded to two decimals. Each function multiplies or
 * divides by a single constant and formats with Locale.US, so the decimal separator is a dot
 * whatever the device language.
 */
package pl.garrofen.feature.bmrcalculator

import java.util.Locale

object BmrHelper {

    private const val CENTIMETER_TO_FOOT_DIVIDER = 30.48
    private const val CENTIMETER_TO_INCH_DIVIDER = 2.54

    private const val FOOT_TO_CENTIMETER_MULTIPLIER = 30.48
    private const val FOOT_TO_INCH_MULTIPLIER = 12.0

    private const val INCH_TO_CENTIMETER_MULTIPLIER = 2.54
    private const val INCH_TO_FOOT_DIVIDER = 12.0

    private const val KILOGRAM_TO_POUND_MULTIPLIER = 2.20462
    private const val KILOGRAM_TO_STONE_MULTIPLIER = 0.157473

    private const val POUND_TO_KILOGRAM_MULTIPLIER = 0.453592
    private const val POUND_TO_STONE_DIVIDER = 14.0

    private const val STONE_TO_KILOGRAM_MULTIPLIER = 6.35029
    private const val STONE_TO_POUND_MULTIPLIER = 14.0

    /**
     * For example, 70 kg times 0.157473 gives 11.02311, which is formatted as "11.02".
     */
    fun kgToStone(kg: Double): String {
        return String.format(Locale.US, "%.2f", kg * KILOGRAM_TO_STONE_MULTIPLIER)
    }

    fun kgToPound(kg: Double): String {
        return String.format(Locale.US, "%.2f", kg * KILOGRAM_TO_POUND_MULTIPLIER)
    }

    fun stoneToKg(stone: Double): String {
        return String.format(Locale.US, "%.2f", stone * STONE_TO_KILOGRAM_MULTIPLIER)
    }

    fun stoneToPound(stone: Double): String {
        return String.format(Locale.US, "%.2f", stone * STONE_TO_POUND_MULTIPLIER)
    }

    fun poundToKg(pound: Double): String {
        return String.format(Locale.US, "%.2f", pound * POUND_TO_KILOGRAM_MULTIPLIER)
    }

    fun poundToStone(pound: Double): String {
        // A stone is 14 pounds, so 150 pounds divided by 14 gives 10.714..., which is formatted as
        // "10.71".
        return String.format(Locale.US, "%.2f", pound / POUND_TO_STONE_DIVIDER)
    }

    fun cmToFoot(cm: Double): String {
        // Returns decimal feet rather than feet and inches: 180 cm divided by 30.48 gives
        // 5.9055..., which is formatted as "5.91".
        return String.format(Locale.US, "%.2f", cm / CENTIMETER_TO_FOOT_DIVIDER)
    }

    fun cmToInch(cm: Double): String {
        return String.format(Locale.US, "%.2f", cm / CENTIMETER_TO_INCH_DIVIDER)
    }

    fun footToCm(foot: Double): String {
        return String.format(Locale.US, "%.2f", foot * FOOT_TO_CENTIMETER_MULTIPLIER)
    }

    fun footToInch(foot: Double): String {
        return String.format(Locale.US, "%.2f", foot * FOOT_TO_INCH_MULTIPLIER)
    }

    fun inchToCm(inch: Double): String {
        return String.format(Locale.US, "%.2f", inch * INCH_TO_CENTIMETER_MULTIPLIER)
    }

    fun inchToFoot(inch: Double): String {
        // Also returns decimal feet: 66 inches divided by 12 gives "5.50".
        return String.format(Locale.US, "%.2f", inch / INCH_TO_FOOT_DIVIDER)
    }
}
