package pl.garrofen.feature.alacarte.selection.ui

/**
 * Relays a request to show an addition's details from the a la carte selection pages. Nothing
 * reads or writes it yet.
 */
class OpenAlaCarteAdditionDetailsStore
