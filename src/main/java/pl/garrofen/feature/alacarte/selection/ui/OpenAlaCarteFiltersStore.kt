package pl.garrofen.feature.alacarte.selection.ui

/**
 * Relays a request to show the filters from the a la carte selection pages. Nothing
 * reads or writes it yet.
 */
class OpenAlaCarteFiltersStore
