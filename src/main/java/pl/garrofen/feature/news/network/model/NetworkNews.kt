package pl.garrofen.feature.news.network.model

/**
 * One entry of the news list. Nothing reads its fields yet.
 */
class NetworkNews
