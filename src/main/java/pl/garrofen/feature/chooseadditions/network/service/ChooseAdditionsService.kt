package pl.garrofen.feature.chooseadditions.network.service

/**
 * Additions endpoints for a signed-in user. Nothing calls one yet.
 */
interface ChooseAdditionsService
