package pl.garrofen.feature.chooseadditions.network.service

/**
 * Additions endpoints callable without a session. Nothing calls one yet.
 */
interface ChooseAdditionsPublicService
