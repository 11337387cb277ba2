/*
 * Holds a flag fixed by a constant substring check.
 */
package pl.garrofen.base.ui

object BuildConfigExtensions {
    /**
     * The literal lacks the substring, so the flag is false.
     */
    val isMealPlanFactory: Boolean = "fitpapuprod".contains("mealplanfactory")
}
