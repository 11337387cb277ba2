package pl.garrofen.feature.surveys.list.network.model

/**
 * The surveys available to the user. Nothing reads its fields yet.
 */
class NetworkSurveysList
