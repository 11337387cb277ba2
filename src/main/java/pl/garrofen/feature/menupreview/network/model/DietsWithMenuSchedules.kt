package pl.garrofen.feature.menupreview.network.model

/**
 * The company's diets whose menus can be previewed, with the days a menu is published for
 * (menuSchedules).
 */
data class DietsWithMenuSchedules(
    val diets: List<NetworkPreviewDiet>,
    val menuSchedules: List<NetworkMenuSchedule>,
)

data class NetworkPreviewDiet(
    val dietId: Long,
    val name: String,
    val dietVariants: List<NetworkPreviewDietVariant>,
)

data class NetworkPreviewDietVariant(
    val dietVariantId: Long,
    val name: String,
    val caloricVariants: List<NetworkPreviewCaloricVariant>,
)

data class NetworkPreviewCaloricVariant(
    val dietVariantCaloriesId: Long,
    val caloriesDisplayName: String,
)

/**
 * A published menu day.
 */
data class NetworkMenuSchedule(
    val menuScheduleId: Long,
    val menuDate: String,
)
