package pl.garrofen.feature.news.network.model

/**
 * News, diets and active diets carry the same image object as the rest of the app: one class
 * under both names.
 */
typealias Image = pl.garrofen.feature.common.image.Image
