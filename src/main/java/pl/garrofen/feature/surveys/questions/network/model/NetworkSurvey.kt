package pl.garrofen.feature.surveys.questions.network.model

/**
 * One survey with its questions. Nothing reads its fields yet.
 */
class NetworkSurvey
