package pl.garrofen.feature.menupreview.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The diet, variant and calorie level whose menu the preview shows. The preview screen sets it
 * when the customer switches; every day page of the preview loads its meals for it.
 */
class MenuPreviewChooseStore {

    private val _chosenDietFlow = MutableStateFlow<ChosenDiet?>(null)
    val chosenDietFlow: StateFlow<ChosenDiet?> = _chosenDietFlow.asStateFlow()

    fun choose(chosenDiet: ChosenDiet) {
        _chosenDietFlow.value = chosenDiet
    }

    data class ChosenDiet(
        val dietId: Long,
        val dietVariantId: Long,
        val dietVariantCaloriesId: Long,
    )
}
