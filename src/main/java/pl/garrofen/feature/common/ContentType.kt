/*
 * Kinds of content: regulations, privacy policy and license.
 */
package pl.garrofen.feature.common

enum class ContentType {
    REGULATIONS,
    PRIVACY_POLICY,
    LICENSE
}
