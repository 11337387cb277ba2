package pl.garrofen.feature.chooseadiet

import javax.inject.Inject
import pl.garrofen.feature.chooseadiet.network.model.NetworkDietDetails
import pl.garrofen.feature.chooseadiet.ui.model.UiChoseADiet
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Maps a diet for the diet list. Its menu button shows when the company offers menus in the app
 * and the diet is not ordered dish by dish (a la carte).
 */
class ChooseADietMapper @Inject constructor(
    private val appPreferences: AppPreferences
) : NetworkMapper<NetworkDietDetails, UiChoseADiet> {

    override fun mapFromNetwork(response: NetworkDietDetails) = UiChoseADiet(
        dietId = response.dietId,
        name = response.name.orEmpty(),
        image = response.image?.squareImage,
        squareSizes = response.image?.squareSizes,
        description = response.description,
        isMenuButtonVisible = appPreferences.companyStorage.customerAppMenuAvailable &&
            response.menuType != "ALA_CARTE",
        price = response.price,
        menuType = response.menuType
    )
}
