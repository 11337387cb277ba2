package pl.garrofen.feature.dietconfiguration.ui.model

/**
 * Which bottom button moved the configuration on: next step, or skip the choice of dishes.
 */
enum class DietConfigNextStepButtonContext {
    NEXT_STEP,
    SKIP_MEAL_SELECTION
}
