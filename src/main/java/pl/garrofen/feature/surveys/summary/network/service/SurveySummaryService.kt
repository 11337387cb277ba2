package pl.garrofen.feature.surveys.summary.network.service

/**
 * Survey summary endpoints. Nothing calls one yet.
 */
interface SurveySummaryService
