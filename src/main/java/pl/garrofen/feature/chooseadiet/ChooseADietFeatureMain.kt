package pl.garrofen.feature.chooseadiet

import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

/**
 * The main flavor lists the diets one under another.
 */
class ChooseADietFeatureMain : ChooseADietFeature {

    override fun getItemsViewMode() = RecyclerItemsViewMode.LIST
}
