package pl.garrofen.feature.newsdetails.network.model

/**
 * The category a news item is filed under. Nothing reads its fields yet.
 */
class Category
