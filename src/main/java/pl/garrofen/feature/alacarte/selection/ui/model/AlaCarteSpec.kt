package pl.garrofen.feature.alacarte.selection.ui.model

import pl.garrofen.feature.alacarte.selection.network.model.NetworkProductCategory

/**
 * What the day pages of an à la carte order load their dishes for: the delivery area that prices
 * them and the company's à la carte categories.
 */
data class AlaCarteSpec(
    val deliveryAreaId: Long,
    val categories: List<NetworkProductCategory>,
)
