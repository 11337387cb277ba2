package pl.garrofen.feature.reminders.model

/**
 * The user's meal reminders, one per meal of the day.
 */
data class EatMealsReminders(
    val items: List<EatMealReminder>
)
