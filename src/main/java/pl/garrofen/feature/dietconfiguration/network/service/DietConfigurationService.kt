package pl.garrofen.feature.dietconfiguration.network.service

/**
 * Diet configuration endpoints for a signed-in user. Nothing calls one yet.
 */
interface DietConfigurationService
