package pl.garrofen.base.ui.data

/**
 * The signed-in user's panel: active diets and the user's and company's identity. Filled in
 * place from each fetched panel and then saved to the preferences.
 */
data class UserPanelStorage(
    var dietVariants: List<ActiveDiet> = emptyList(),
    var userId: Long = 0L,
    var login: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var logo: String = "",
    var code: String = ""
)
