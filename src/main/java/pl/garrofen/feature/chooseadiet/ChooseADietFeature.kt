package pl.garrofen.feature.chooseadiet

import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

interface ChooseADietFeature {
    /**
     * How the diet list is laid out when the order screen opens.
     */
    fun getItemsViewMode(): RecyclerItemsViewMode
}
