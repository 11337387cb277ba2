package pl.garrofen.data.api

/**
 * Menu preview endpoints. Nothing calls one yet.
 */
interface MenuPreviewService
