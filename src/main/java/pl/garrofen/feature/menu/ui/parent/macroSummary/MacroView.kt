package pl.garrofen.feature.menu.ui.parent.macroSummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.roundToInt
import pl.garrofen.R
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription

/**
 * Sums the chosen dishes of a day: calories, and protein, fat and carbohydrates in grams with
 * their share of the macro energy (4 kcal per gram of protein or carbohydrates, 9 per gram of fat).
 */
class MacroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var numberFormatter: (Int) -> String = { it.toString() }

    /**
     * Whether the last setMeals call had any dish; the view starts empty.
     */
    private var hasMeals = false

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.fragment_macro_dialog, this, true)
    }

    fun setNumberFormatter(formatter: (Int) -> String) {
        numberFormatter = formatter
    }

    /**
     * Shows the totals of the given dishes. Returns true when the view changes between empty and
     * filled, which is when callers move it in or out.
     */
    fun setMeals(meals: List<UiMealDishDescription>): Boolean {
        val calories = meals.sumOf { it.caloriesKcal.toDouble() }
        val protein = meals.sumOf { it.protein.toDouble() }
        val fat = meals.sumOf { it.fat.toDouble() }
        val carbohydrates = meals.sumOf { it.carbohydrates.toDouble() }
        val macroEnergy = PROTEIN_KCAL_PER_GRAM * protein + FAT_KCAL_PER_GRAM * fat +
            CARBOHYDRATES_KCAL_PER_GRAM * carbohydrates

        setText(R.id.caloriesValue, "${numberFormatter(calories.roundToInt())} ${context.getString(R.string.globalmyDietKcal)}")
        setMacro(R.id.proteinValue, R.id.proteinPercentage, protein, PROTEIN_KCAL_PER_GRAM * protein, macroEnergy)
        setMacro(R.id.fatValue, R.id.fatPercentage, fat, FAT_KCAL_PER_GRAM * fat, macroEnergy)
        setMacro(
            R.id.carbohydratesValue,
            R.id.carbohydratesPercentage,
            carbohydrates,
            CARBOHYDRATES_KCAL_PER_GRAM * carbohydrates,
            macroEnergy,
        )

        val changed = hasMeals != meals.isNotEmpty()
        hasMeals = meals.isNotEmpty()
        return changed
    }

    private fun setMacro(valueId: Int, percentageId: Int, grams: Double, energy: Double, macroEnergy: Double) {
        setText(valueId, "${numberFormatter(grams.roundToInt())} ${context.getString(R.string.globalmyDietGram)}")
        val percentage = if (macroEnergy > 0) (energy * 100 / macroEnergy).roundToInt() else 0
        setText(percentageId, "$percentage%")
    }

    private fun setText(viewId: Int, text: String) {
        findViewById<TextView>(viewId)?.text = text
    }

    private companion object {
        const val PROTEIN_KCAL_PER_GRAM = 4.0
        const val CARBOHYDRATES_KCAL_PER_GRAM = 4.0
        const val FAT_KCAL_PER_GRAM = 9.0
    }
}
