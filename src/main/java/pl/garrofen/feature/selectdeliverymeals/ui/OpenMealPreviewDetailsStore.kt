package pl.garrofen.feature.selectdeliverymeals.ui

/**
 * Relays a request to show a dish's details from the menu preview pages. Nothing reads or writes
 * it yet.
 */
class OpenMealPreviewDetailsStore
