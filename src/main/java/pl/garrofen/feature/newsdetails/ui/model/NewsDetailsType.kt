/*
 * Kinds of news detail content that a NewsDetailsArgs can point at.
 */
package pl.garrofen.feature.newsdetails.ui.model

enum class NewsDetailsType {
    NEWS,
    DISCOUNTS
}
