package pl.garrofen.feature.dietconfiguration.network.service

/**
 * Diet configuration endpoints callable without a session. Nothing calls one yet.
 */
interface DietConfigurationPublicService
