package pl.garrofen.feature.menupreview.ui

/**
 * Shared between the menu preview screens. Nothing reads or writes it yet.
 */
class MenuPreviewChooseStore
